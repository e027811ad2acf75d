/*
 * Shows the transactions of the wallet account named in the launching intent. onCreate applies the
 * theme, inflates the layout, reads the intent extras, sets the toolbar title, binds the views,
 * switches the default locale to Persian and finally calls getTransactions. The account id is the
 * only state that moves from the intent into the request. The callback fills the recycler, or
 * hides it when the list is empty or missing, and a failed call shows a server-error toast.
 */
package io.zalnoria.activity.wallet

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mapbox.mapboxsdk.Mapbox

import io.zalnoria.R
import io.zalnoria.activity.ManagementActivity
import io.zalnoria.adapter.MainAdapter
import io.zalnoria.help.SharedPreference
import io.zalnoria.help.themeSetting.ThemeSelector
import io.zalnoria.help.themeSetting.ThemeTypes
import io.zalnoria.holder.WalletTransactionHolder
import io.zalnoria.model.wallet.AccountTransactionsResponse
import io.zalnoria.model.wallet.GeneralRequespageNumAndCount
import io.zalnoria.service.APIService
import io.zalnoria.service.MainServiceGenerator
import io.zalnoria.view.CustomToolbar

import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TransactionActivity : ManagementActivity() {

    private var mProgressBar: ProgressBar? = null
    private var mRecyclerView: RecyclerView? = null
    /**
     * This stays empty until onCreate reads the intent, so getTransactions must not run before
     * that point.
     */
    private var accountId: String = ""

    fun getTransactions() {
        mProgressBar?.setVisibility(View.VISIBLE)
        val params = GeneralRequespageNumAndCount(0, 0);
        // The account id is set after construction because the constructor takes only the two page
        // values.
        params.accountId = accountId
        val api = MainServiceGenerator.createExternalService(APIService::class.java)
        val call = api.getTransactions("Bearer " + SharedPreference.getString(Mapbox.getApplicationContext(), "cpayToken", null), params)
        call.enqueue(object : Callback<AccountTransactionsResponse> {
            override fun onResponse(call: Call<AccountTransactionsResponse>?, response: Response<AccountTransactionsResponse>?) {
                mProgressBar?.setVisibility(View.INVISIBLE)
                // A response that is not successful only hides the progress bar and leaves the
                // list unchanged.
                if (response!!.isSuccessful) {
                    val transactionsList = response.body()
                    val manager = LinearLayoutManager(Mapbox.getApplicationContext(), RecyclerView.VERTICAL, false)
                    mRecyclerView?.setLayoutManager(manager)
                    val adapter = MainAdapter(ArrayList<Any>())
                    var transactions = ArrayList<WalletTransactionHolder>()
                    // A null body, result or transaction list counts as an empty list, and an
                    // empty list hides the recycler.
                    if ((transactionsList?.result?.transactions?.size ?: 0) > 0) {

                        // The size check has already proved the body, result and list are
                        // non-null, so this !! cannot throw.
                        for (transaction in transactionsList?.result?.transactions!!) {

                            // Transaction holders get true as their second argument, while the
                            // customer list passes false.
                            transactions.add(WalletTransactionHolder(transaction, true))
                        }

                        mRecyclerView?.setVisibility(View.VISIBLE)

                        adapter.addItems(transactions)
                        mRecyclerView?.setAdapter(adapter)
                    } else {
                        mRecyclerView?.setVisibility(View.GONE);
                    }

                }

            }

            override fun onFailure(call: Call<AccountTransactionsResponse>?, t: Throwable?) {
                t!!.printStackTrace()
                mProgressBar?.setVisibility(View.INVISIBLE)
                // The text comes from the activity's own resources, while the toast itself uses
                // the application context.
                Toast.makeText(Mapbox.getApplicationContext(), resources.getString(R.string.message_server_error), Toast.LENGTH_SHORT)
                        .show()
            }
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val selector: ThemeSelector = ThemeSelector()
        val THEME_TYPE = ThemeTypes.APPO_THEME
        // This runs before setContentView, so whatever theme it sets is already in place when the
        // layout is inflated.
        selector.chooseTheme(THEME_TYPE, this)
        setContentView(R.layout.activity_wallet_transactions)

        val toolbar = findViewById<CustomToolbar>(R.id.toolbar)


        val intent = this.getIntent()
        val customerName = intent.getStringExtra("customerName")
        val accountNo = intent.getStringExtra("accountNo")
        // When the extra is missing, getStringExtra returns null and toString() turns it into the
        // text "null", which is then sent as the account id.
        accountId = intent.getStringExtra("accountId").toString()

        // The title puts the account number after fixed Persian text. A missing extra shows up
        // there as "null".
        toolbar.setTitle("تراکنش های شماره حساب $accountNo")


        mRecyclerView = findViewById(R.id.recycler) as RecyclerView
        mProgressBar = findViewById(R.id.progressBar) as ProgressBar

        // This changes the process-wide default locale and the application's resources. It runs
        // after setContentView, so this screen's layout is already inflated and only later lookups
        // see Persian.
        val configuration = this.applicationContext.resources.configuration
        val locale = Locale("fa")
        Locale.setDefault(locale)
        configuration.locale = locale
        this.applicationContext.resources.updateConfiguration(configuration, this.applicationContext.resources.displayMetrics)
        // The request is sent last, once the views are bound and accountId holds the intent's
        // value.
        getTransactions();
    }
}
