/*
 * Fetches the active wallet customers from the server and shows them in a list. onCreate starts
 * the request. onCreateView stores the list and progress bar in file-level fields, which the
 * Retrofit callbacks read when the response arrives. Each returned customer becomes a
 * WalletCustomerHolder in a new MainAdapter. An empty or missing list hides the RecyclerView, and
 * a failed call hides the progress bar and shows a toast. Unlike the account fragment, the request
 * carries no customer id.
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
import io.zalnoria.holder.WalletCustomerHolder
import io.zalnoria.model.wallet.GeneralRequespageNumAndCount
import io.zalnoria.model.wallet.WalletGetCustomersResponse
import io.zalnoria.service.APIService
import io.zalnoria.service.MainServiceGenerator
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Being file-private, these are separate from the same-named fields of the account fragment. They
 * are still shared by every instance of this fragment, and the latest onCreateView overwrites
 * them.
 */
private var mRecyclerView: RecyclerView? = null
private var mProgressBar:ProgressBar?=null

class ActiveCustomersFragment : Fragment() {

    /**
     * Each call starts a new request. When onCreate calls it, the view fields may not be set yet,
     * so the ?. leaves the progress bar untouched.
     */
    fun getActiveCustomers() {
        mProgressBar?.visibility=View.VISIBLE
        val ipService = MainServiceGenerator.createExternalService(APIService::class.java)
        // The body is built with both constructor values 0 and no other field set here.
        val body = GeneralRequespageNumAndCount(0,0)
        // The token is taken from shared preferences under cpayToken on each call and sent after a
        // Bearer prefix.
        ipService.getActiveWalletCustomers("Bearer " + SharedPreference.getString(Mapbox.getApplicationContext(),
                "cpayToken",null),body).enqueue(object : Callback<WalletGetCustomersResponse> {
            override fun onFailure(call: Call<WalletGetCustomersResponse?>?, t: Throwable?) {
                t!!.printStackTrace()
                mProgressBar?.visibility= View.INVISIBLE
                // The failure callback reads the message from the application context, so it works
                // whether or not the fragment is still attached when the call fails.
                Toast.makeText(Mapbox.getApplicationContext(), Mapbox.getApplicationContext().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call<WalletGetCustomersResponse?>?, response: Response<WalletGetCustomersResponse>?) {
                mProgressBar?.visibility= View.INVISIBLE
                // An unsuccessful status only hides the progress bar; the list keeps its earlier
                // contents and no toast is shown.
                if (response!!.isSuccessful) {
                    val releasedItems: WalletGetCustomersResponse? = response.body()
                    val layoutManager = LinearLayoutManager(Mapbox.getApplicationContext(), LinearLayoutManager.VERTICAL,
                                false)
                    // Every successful response installs a new layout manager and adapter, so a
                    // repeated call replaces the earlier list instead of appending to it.
                    mRecyclerView?.layoutManager = layoutManager
                    //Initial recycler
                    val mainAdapter = MainAdapter(ArrayList<Any>())
                    // Holders are collected first and passed to the adapter in one addItems call.
                    val releaseHolder: MutableList<WalletCustomerHolder?> = ArrayList<WalletCustomerHolder?>()
                    var size:kotlin.Int? = releasedItems?.result?.customers?.size
                    // Null body, result or customers list makes size null, which is treated like a
                    // list of zero items and takes the else branch.
                    if ((size ?: 0) > 0) {
                        // Two customers, for example, give two holders, each built with true, and
                        // both appear once the adapter is set.
                        for (releasedItem in releasedItems?.result?.customers!!)
                            releaseHolder.add(
                                WalletCustomerHolder(releasedItem, true)
                            )
                        //end Initial recycler
                        //set adapter
                        mRecyclerView?.visibility= View.VISIBLE
                        mainAdapter.addItems(releaseHolder)
                        mRecyclerView?.adapter = mainAdapter
                        //end Adapter
                        mainAdapter.setOnItemClickListner(object : MainAdapter.OnItemClickListener<WalletCustomerHolder?> {
                            override fun onItemClicked(customerHolder: WalletCustomerHolder?, position: kotlin.Int) {
                                // clicks on a customer do nothing
                            }
                        })
                    } else {
                        // GONE takes the list out of the layout, unlike the INVISIBLE used for the
                        // progress bar.
                        mRecyclerView?.visibility= View.GONE
                    }
                }
             }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getActiveCustomers()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the same fragment_active_customers layout that the account fragment uses.
        val root = inflater.inflate(R.layout.fragment_active_customers, container, false)
        mRecyclerView = root.findViewById<RecyclerView>(R.id.recycler)
        mProgressBar = root.findViewById<ProgressBar>(R.id.progressBar)
        return root
    }

    interface OnFragmentInteractionListener
    companion object {
        /**
         * Returns a fragment with no arguments, which suits this class because it reads none.
         */
        fun newInstance(): ActiveCustomersFragment {
            val fragment = ActiveCustomersFragment()
            return fragment
        }
    }
}
