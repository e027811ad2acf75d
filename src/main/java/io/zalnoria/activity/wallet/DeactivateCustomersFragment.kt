/*
 * Fetches the customers whose wallets are deactivated as soon as the fragment is created and shows
 * them in a vertical list, or hides the list when none come back. The request starts in onCreate,
 * which runs before onCreateView, so the file-level progress bar and recycler may still be unset
 * when it starts; every ?. call simply skips a null view. These two top-level variables are shared
 * by every instance of the fragment, and the last onCreateView to run decides which views the
 * callback touches. On success each customer is wrapped in a holder and given to a fresh adapter.
 * On failure a short server-error toast appears.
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

// Views of the fragment, set in onCreateView
private var mProgressBar: ProgressBar? = null
private var mRecyclerView: RecyclerView? = null

class DeactivateCustomersFragment : Fragment() {

    fun getDeActiveCustomers() {
        mProgressBar?.setVisibility(View.VISIBLE)
        val params = GeneralRequespageNumAndCount(0, 0)
        val api = MainServiceGenerator.createExternalService(APIService::class.java)
        // The token comes from shared preferences through the map library's application context,
        // not the fragment's own context, and is sent as a bearer header.
        val call = api.getDeactiveWalletCustomers("Bearer " + SharedPreference.getString(Mapbox.getApplicationContext(), "cpayToken",null), params)
        // Retrofit runs the call off the main thread and delivers both callbacks on the Android
        // main thread, so the views can be changed directly inside them.
        call.enqueue(object : Callback<WalletGetCustomersResponse> {
            override fun onResponse(call: Call<WalletGetCustomersResponse>?, response: Response<WalletGetCustomersResponse>?) {
                mProgressBar?.setVisibility(View.INVISIBLE)
                // A response that is not successful only hides the progress bar and leaves the
                // list as it was.
                if (response!!.isSuccessful) {
                    val customersList = response.body()
                    val manager = LinearLayoutManager(Mapbox.getApplicationContext(), RecyclerView.VERTICAL, false)
                    mRecyclerView?.setLayoutManager(manager)
                    // A new adapter is built for every response, so calling the method again
                    // replaces the list instead of adding to it.
                    val adapter = MainAdapter(ArrayList<Any>())
                    var customers = ArrayList<WalletCustomerHolder>()
                    // A null body, result or customer list counts as empty. An empty list
                    // reaches the GONE branch.
                    if ((customersList?.result?.customers?.size ?: 0) > 0) {

                        // The size check above has already ruled out a null body, result and list,
                        // so the !! here cannot fail.
                        for (customer in customersList?.result?.customers!!) {

                            // Customer holders get false as their second argument, while the
                            // transaction screen passes true.
                            customers.add(WalletCustomerHolder(customer,false))
                        }

                        mRecyclerView?.setVisibility(View.VISIBLE)

                        adapter.addItems(customers)
                        mRecyclerView?.setAdapter(adapter)
                        adapter.setOnItemClickListner(object : MainAdapter.OnItemClickListener<WalletCustomerHolder> {
                            override fun onItemClicked(item: WalletCustomerHolder?, position: Int) {
                            }
                        })
                    }else {
                        mRecyclerView?.setVisibility(View.GONE);
                    }
                }

            }

            // The message is read from the application context, so the fragment need not be attached.
            override fun onFailure(call: Call<WalletGetCustomersResponse>?, t: Throwable?) {
                t!!.printStackTrace()
                mProgressBar?.setVisibility(View.INVISIBLE)
                Toast.makeText(Mapbox.getApplicationContext(), Mapbox.getApplicationContext().getString(R.string.message_server_error), Toast.LENGTH_SHORT)
                        .show()
            }
        })

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fetch starts here rather than after the views exist, so it relies on the ?. guards
        // described above.
        getDeActiveCustomers()


    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_active_customers, container, false)
        // These writes go to the file-level variables that the network callback reads.
        mRecyclerView = view.findViewById(R.id.recycler) as RecyclerView
        mProgressBar = view.findViewById(R.id.progressBar) as ProgressBar
        return view
    }

    interface OnFragmentInteractionListener {
    }

    companion object {

        fun newInstance(): DeactivateCustomersFragment {

            return DeactivateCustomersFragment()
        }
    }
}
