/*
 * Inflates the activity_calender layout on creation, then looks up the frag_day frame and opens a
 * transaction on the platform fragment manager.
 */
package io.zalnoria.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import io.zalnoria.R

class Calender :AppCompatActivity(){

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calender)
        val flag=findViewById<FrameLayout>(R.id.frag_day)
        val fragmentManager= fragmentManager.beginTransaction()
    }
}
