/*
 * Shows one customer's wallet accounts in a tabbed pager. It reads the customer name and id from
 * the launching intent, puts the name in the toolbar title, and switches the default and
 * application locale to "fa". It hosts a single ActiveCustomersAccountFragment that gets the id as
 * an argument. TabLayout and ViewPager are kept in step both ways, and the selected tab's index is
 * stored so getVisibleFragment can ask the adapter for that page's fragment.
 */
package io.zalnoria.activity.wallet

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import io.zalnoria.R
import io.zalnoria.activity.ManagementActivity
import io.zalnoria.adapter.TabPagerAdapter
import io.zalnoria.help.themeSetting.ThemeSelector
import io.zalnoria.help.themeSetting.ThemeTypes
import io.zalnoria.view.CustomToolbar
import java.util.Locale

class AccountActivity : ManagementActivity(), ActiveCustomersFragment.OnFragmentInteractionListener {
    private var mTabLayout: TabLayout? = null
    private var mViewPager: ViewPager? = null
    /**
     * Index of the selected tab; it starts at 0, the first page, and only onTabSelected changes
     * it.
     */
    private var currentPosition:kotlin.Int = 0
    private var mPagerAdapter:TabPagerAdapter?=null
    private var currentFragment: Fragment? = null

    fun getVisibleFragment(): Fragment? {
         // Also caches the lookup in currentFragment; the result is null while the adapter has not
         // been created yet.
         currentFragment=mPagerAdapter?.getRegisteredFragment(currentPosition)
        return currentFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContentView, so whatever it applies is already in place when the layout
        // is inflated.
        ThemeSelector().chooseTheme(ThemeTypes.APPO_THEME, this)
        setContentView(R.layout.activity_wallet)
        val toolbar=findViewById<CustomToolbar>(R.id.toolbar)
        val name=intent.getStringExtra("nameOfCustomer")
        val idCustomer=intent.getStringExtra("customerId")
        toolbar.title="لیست حساب های $name"
        val configuration = applicationContext.resources.configuration
        val locale = Locale("fa")
        Locale.setDefault(locale)
        configuration.locale = locale
        // This runs after setContentView, so views that are already inflated keep their text. Only
        // later lookups through the application context, and code that reads Locale.getDefault,
        // see "fa".
        applicationContext.resources.updateConfiguration(
            configuration, applicationContext.resources.displayMetrics
        )
        mTabLayout = findViewById(R.id.main_tab)
        mViewPager = findViewById(R.id.main_viewpager)
        mPagerAdapter= TabPagerAdapter(supportFragmentManager)
        if(mViewPager!=null){
            // Moves the tab indicator when the user swipes the pager.
            mViewPager!!.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mTabLayout))
        }
        //Fragment
        val selectedFrag= ActiveCustomersAccountFragment()
        val bundle = Bundle()
        // The key must match the one the fragment reads, and there a missing or null id throws.
        bundle.putString("customerId",idCustomer)
        selectedFrag.setArguments(bundle)
        mPagerAdapter?.addFragment(selectedFrag,"حساب های فعال")
            mViewPager?.adapter=mPagerAdapter

        // The adapter is set on the pager first because the tabs are built from the pager's
        // adapter titles; true repopulates the tabs when the adapter's data changes.
        mTabLayout?.setupWithViewPager(mViewPager,true)
        mTabLayout?.addOnTabSelectedListener(object:TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                if(mViewPager!=null)
                    // Keeps the pager on the tapped tab and records its index for
                    // getVisibleFragment.
                    mViewPager!!.currentItem=tab.position
                currentPosition=tab.position
            }

        })
    }
}
