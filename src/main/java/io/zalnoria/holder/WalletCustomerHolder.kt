/*
 * Binds one customer into a row with contact details, level, a status switch and a wallet icon.
 * Tapping the icon opens AccountActivity for that customer. Tapping the switch calls ChangeState,
 * which reads the stored token and sends a status-change request for the customer id. On success
 * it calls getActiveCustomers and getDeActiveCustomers on new fragment instances. On a server
 * rejection it flips the switch held in switchView back and shows an error toast; a transport
 * failure only shows the toast.
 */
package io.zalnoria.holder

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.google.android.material.switchmaterial.SwitchMaterial
import com.mapbox.mapboxsdk.Mapbox
import io.zalnoria.R
import io.zalnoria.activity.wallet.AccountActivity
import io.zalnoria.activity.wallet.ActiveCustomersFragment
import io.zalnoria.activity.wallet.DeactivateCustomersFragment
import io.zalnoria.adapter.MainAdapter
import io.zalnoria.help.SharedPreference
import io.zalnoria.model.wallet.ChangeCustomerStatusResponse
import io.zalnoria.model.wallet.ChangeTheStatusOfCustomerByCustomerId
import io.zalnoria.model.wallet.Customer
import io.zalnoria.service.APIService
import io.zalnoria.service.MainServiceGenerator
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WalletCustomerHolder(
    private val customer: Customer,
    private val isActive: Boolean
) : MainAdapter.ItemBinder {
    /**
     * Read by bindView to force the switch off for a customer built as inactive.
     */
    private val Active: Boolean = isActive
    private var state: Boolean? = null
    private var context: Context? = null
    private var mBarChart: HorizontalBarChart? = null
    /**
     * Set on each bindView, so the response callback flips the switch of the row this binder was
     * last bound to.
     */
    private var switchView: SwitchMaterial? = null
    override fun getView(): Int {
        return R.layout.item_active_customer
    }

    override fun bindView(holder: MainAdapter.ItemHolder, context: Context, position: Int) {
        val txt_name = holder.itemView.findViewById<TextView>(R.id.txt_name)
        val txt_organization = holder.itemView.findViewById<TextView>(R.id.txt_organization)
        val txt_mobileNumber = holder.itemView.findViewById<TextView>(R.id.txt_mobileNumber)
        val txt_email = holder.itemView.findViewById<TextView>(R.id.txt_email)
        val txt_birthday = holder.itemView.findViewById<TextView>(R.id.txt_organization)
        val switch_customer = holder.itemView.findViewById<SwitchMaterial>(R.id.switch_active)
        val img_wallet = holder.itemView.findViewById<ImageView>(R.id.img_wallet)
        val stages = holder.itemView.findViewById<TextView>(R.id.txt_stage)
        // Kept so the callbacks in ChangeState can read the error message string later.
        this.context = context
        switchView = switch_customer
        txt_mobileNumber.text = customer.mobileNumber
        txt_email.text = customer.email
        txt_birthday.text = customer.telephone
        stages.text = customer.level.toString()
        txt_name.text = customer.firstName.toString() + " " + customer.lastName.toString()
        txt_organization.text = customer.companyName
        // A tap sends a toggle request for this customer's id; the switch is reverted if the
        // server rejects the request.
        switch_customer.setOnClickListener(View.OnClickListener {
            ChangeState(customer._id)
        })
        // Only the inactive case is set; for an active customer the switch keeps whatever checked
        // state the view already has.
        if (!Active) {
            switch_customer.setChecked(false)
        }
        img_wallet.setOnClickListener(View.OnClickListener {
            val intent = Intent(context, AccountActivity::class.java)
            intent.putExtra("nameOfCustomer", customer.companyName)
            intent.putExtra("customerId", customer._id)
            context.startActivity(intent)
        })
    }

    // Toggles the customer's status on the server, then reloads both customer lists
    private fun ChangeState(customerId: String?) {
        // The token is read from shared preferences under the key cpayToken through the Mapbox
        // application context, not the row's context.
        val accessToken: String? = SharedPreference.getString(
            Mapbox.getApplicationContext(),
            "cpayToken",
            null
        )
        // The !! throws before any request is sent if the customer has no id.
        val changeCustomerStatus = ChangeTheStatusOfCustomerByCustomerId(customerId!!)
        // A new service is created for every tap; nothing is reused between requests.
        val service: APIService = MainServiceGenerator.createExternalService(APIService::class.java)
        service.changeStateOfcustomer("Bearer $accessToken", changeCustomerStatus)
            .enqueue(object : Callback<ChangeCustomerStatusResponse?> {
            override fun onResponse(call: Call<ChangeCustomerStatusResponse?>?, response: Response<ChangeCustomerStatusResponse?>?) {
                // A non-success status reverts the switch and shows a message. Only a transport
                // failure reaches onFailure.
                if (response!!.isSuccessful()) {
                    ActiveCustomersFragment.newInstance().getActiveCustomers()
                    DeactivateCustomersFragment.newInstance().getDeActiveCustomers()
                } else {
                    // The click has already flipped the switch before the listener runs, so
                    // toggling here restores the state it had before the tap.
                    switchView?.toggle()
                    Toast.makeText(
                        Mapbox.getApplicationContext(),
                        context?.resources?.getString(R.string.message_server_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ChangeCustomerStatusResponse?>, t: Throwable) {
                // After the stack trace is printed, the switch is left in its tapped state and
                // only the toast is shown.
                t.printStackTrace()
                Toast.makeText(
                    Mapbox.getApplicationContext(),
                    context?.resources?.getString(R.string.message_server_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }
}
