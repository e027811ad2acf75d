/*
 * Loads one customer's active wallet accounts from the server and lists them. onCreate starts the
 * request with the customerId argument. onCreateView inflates the layout and stores the list and
 * progress bar in file-level fields, which the asynchronous Retrofit callbacks read when the call
 * completes. On success each returned account becomes an AccountCustomerHolder in a fresh
 * MainAdapter; an empty result hides the list and a failed call shows a toast.
 */
package io.zalnoria.activity.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mapbox.mapboxsdk.Mapbox
import io.zalnoria.R
import io.zalnoria.adapter.MainAdapter
import io.zalnoria.help.SharedPreference
import io.zalnoria.holder.AccountCustomerHolder
import io.zalnoria.model.wallet.CustomerAccountResponse
import io.zalnoria.model.wallet.GeneralRequespageNumAndCount
import io.zalnoria.service.APIService
import io.zalnoria.service.MainServiceGenerator
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * These are private to this file but shared by every instance of this fragment, and each
 * onCreateView overwrites them with its own views.
 */
private var mRecyclerView: RecyclerView? = null
private var mProgressBar:ProgressBar?=null
private var customerId = ""

class ActiveCustomersAccountFragment : Fragment() {

    /**
     * onCreate calls this before onCreateView, so the view fields may still be null here, and the
     * ?. calls then skip the update silently.
     */
    private fun getActiveAccounts() {
        mProgressBar?.visibility=View.VISIBLE
        val bundle = requireArguments()
        // Throws if the customerId argument is absent or null.
        customerId= bundle.getString("customerId")!!
        val ipService = MainServiceGenerator.createExternalService(APIService::class.java)
        // Both constructor values are 0, and the customer id is set on the body afterwards.
        val body = GeneralRequespageNumAndCount(0,0)
        body.customerId = customerId
        // The token is read from shared preferences under cpayToken on every call and is sent
        // after a Bearer prefix.
        ipService.getActiveWalletaccount("Bearer " + SharedPreference.getString(Mapbox.getApplicationContext(),
                "cpayToken",null),body).enqueue(object : Callback<CustomerAccountResponse> {
            override fun onFailure(call: Call<CustomerAccountResponse?>?, t: Throwable?) {
                t!!.printStackTrace()
                mProgressBar?.visibility= View.INVISIBLE
                Toast.makeText(Mapbox.getApplicationContext(), Mapbox.getApplicationContext().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call<CustomerAccountResponse?>?, response: Response<CustomerAccountResponse>?) {
                mProgressBar?.visibility= View.INVISIBLE
                // A non-successful status only hides the progress bar. The list keeps whatever it
                // showed before and no message appears.
                if (response!!.isSuccessful) {
                    val releasedItems: CustomerAccountResponse? = response.body()
                    val layoutManager = LinearLayoutManager(Mapbox.getApplicationContext(), LinearLayoutManager.VERTICAL,
                                false)
                    // Each successful response creates a new layout manager and adapter, which
                    // replace any earlier ones.
                    mRecyclerView?.layoutManager = layoutManager
                    //Initial recycler
                    val mainAdapter = MainAdapter(ArrayList<Any>())
                    val releaseHolder: MutableList<AccountCustomerHolder> =
                        ArrayList<AccountCustomerHolder>()
                    var size:kotlin.Int? = releasedItems?.result?.accounts?.size
                    // A successful response with no body, result or accounts list makes size null,
                    // which is treated as an empty list.
                    if ((size ?: 0) > 0) {
                        // For example, three accounts give three holders, each built with true,
                        // and the list is then shown with all three.
                        for (releasedItem in releasedItems?.result?.accounts!!)
                            releaseHolder.add(
                                AccountCustomerHolder(releasedItem, true)
                            )
                        //end Initial recycler
                        //set adapter
                        mRecyclerView?.visibility= View.VISIBLE
                        mainAdapter.addItems(releaseHolder)
                        mRecyclerView?.adapter = mainAdapter
                        //end Adapter
                    } else {
                        // GONE removes the empty list from the layout, while the progress bar
                        // above is only made INVISIBLE.
                        mRecyclerView?.visibility= View.GONE
                    }
                }
             }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getActiveAccounts()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_active_customers, container, false)
        mRecyclerView = root.findViewById<RecyclerView>(R.id.recycler)
        mProgressBar = root.findViewById<ProgressBar>(R.id.progressBar)
        val bundle = requireArguments()
        // Repeats the argument read from getActiveAccounts with the same rule: a missing id throws
        // here too.
        customerId= bundle.getString("customerId")!!
        return root
    }

    /**
     * Declares no methods.
     */
    interface OnFragmentInteractionListener
    companion object {
        fun newInstance(): ActiveCustomersFragment {
            val fragment = ActiveCustomersFragment()
            return fragment
        }
    }
}
