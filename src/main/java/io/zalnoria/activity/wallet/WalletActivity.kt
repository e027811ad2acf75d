/*
 * Runs a two-step sign-in against an external service and then shows a two-tab pager of active and
 * deactivated customers. On creation it checks the stored token and its expiry time; if either is
 * unusable it opens a login dialog, otherwise it builds the tabs right away. The user login
 * returns apps and organizations: with more than one organization in the first app a selection
 * dialog lists them, otherwise the app login runs directly. A successful app login stores the new
 * token and expiry in shared preferences, closes the dialogs and builds the tabs.
 */
package io.zalnoria.activity.wallet

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout

import io.zalnoria.R
import io.zalnoria.activity.MainActivity
import io.zalnoria.activity.ManagementActivity
import io.zalnoria.adapter.MainAdapter
import io.zalnoria.adapter.TabPagerAdapter
import io.zalnoria.database.entity.LocalAppo
import io.zalnoria.help.ServerErrorHandler
import io.zalnoria.help.SharedPreference
import io.zalnoria.help.themeSetting.ThemeSelector
import io.zalnoria.help.themeSetting.ThemeTypes
import io.zalnoria.holder.LoginOrganizationsImageHolder
import io.zalnoria.model.login.AppLoginResponse
import io.zalnoria.model.login.UserLoginResponse
import io.zalnoria.service.APIService
import io.zalnoria.service.MainServiceGenerator
import io.zalnoria.view.CustomToolbar
import io.zalnoria.view.TaskMenu

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps dialogs, progress bars and credentials as nullable fields shared between the two login
 * callbacks, so the order in which they are assigned matters for the non-null assertions below.
 */
class WalletActivity : ManagementActivity() {

    private var mViewPager: ViewPager? = null
    private var mTabLayout: TabLayout? = null
    /**
     * Created only in onCreate when a new login is needed; when the stored token is still valid it
     * stays null.
     */
    private var loginDialog : Dialog? = null
    /**
     * Recreated on every user login attempt, before the request is sent, so the response handler
     * always fills a fresh dialog.
     */
    private var selectAppDialog : Dialog? = null
    private var mPagerAdapter: TabPagerAdapter? = null
    private var loginDialogProgressBar : ProgressBar? = null
    private var selectAppDialogProgressBar : ProgressBar? = null
    private var progressBar: ProgressBar? = null
    private var adapter: MainAdapter? = null
    /**
     * Filled from the login dialog's fields on each button press and reused for the app login,
     * including the later tap on an organization.
     */
    private var username : String? = null
    private var password : String? = null
    /**
     * Index of the last selected tab, read by getVisibleFragment.
     */
    private var currentPosition = 0
    private var currentFragment: Fragment? = null
    /**
     * Set from the first app's organization list in the user login response; AppLogin reads it to
     * decide whether the login dialog still needs closing.
     */
    private var sizeOfOrganization : Int? = null
    private var localAppo : LocalAppo? = null

    /**
     * Second login step: sends the credentials with the chosen app and organization ids and, on a
     * successful body, saves the returned token. Callers must have run a successful user login
     * first, because it asserts that the selection dialog's progress bar, the organization count
     * and the login dialog are set.
     */
    private fun AppLogin(username : String,password : String,appId : String,orgId : String){

        selectAppDialogProgressBar!!.visibility = View.VISIBLE
        // Only with several organizations can the login dialog still be open here; with a single
        // organization it stays open until the success branch below closes it.
        if (sizeOfOrganization!! > 1){
            if (loginDialog!!.isShowing){
                loginDialog?.dismiss()
                loginDialogProgressBar!!.visibility = View.INVISIBLE
            }
        }
        val params = HashMap<String, String>()
        params["username"] = username
        params["password"] = password
        params["appId"] = appId
        params["orgId"] = orgId

        // The request is asynchronous; both callbacks run later on the main thread, after this
        // method has returned.
        val service = MainServiceGenerator.createExternalService(APIService::class.java)
        val call = service.appLogin(params)
        call.enqueue(object : Callback<AppLoginResponse> {
            override fun onFailure(call: Call<AppLoginResponse>, t: Throwable) {
                t.printStackTrace()
                loginDialogProgressBar!!.visibility = View.INVISIBLE
                Toast.makeText(applicationContext, resources.getString(R.string.message_server_error), Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call<AppLoginResponse>, response: Response<AppLoginResponse>) {
                // Hides the selection progress bar for any HTTP response, successful or not,
                // before the body is inspected.
                selectAppDialogProgressBar!!.visibility = View.INVISIBLE
                // Both dialogs are dismissed once the body reports success; on a failure they stay
                // open and an error is shown.
                if (response.isSuccessful) {
                    val body = response.body()!!
                    if (body.success) {
                        if (loginDialog!!.isShowing){
                            loginDialog?.dismiss()
                            loginDialogProgressBar!!.visibility = View.INVISIBLE
                        }
                        if (selectAppDialog!!.isShowing){
                            selectAppDialog?.dismiss()
                        }
                        val data = body.result
                        val token: String = data.token
                        // Strips the "Bearer " prefix before storing, so a returned value of
                        // "Bearer abc" is saved as "abc".
                        SharedPreference.puString(applicationContext,"cpayToken",  token.replace("Bearer ", ""))
                        // The expiry string is parsed in onCreate on the next launch to decide
                        // whether a new login is required.
                        SharedPreference.puString(applicationContext,"cpayTokenExpireToken",  body.result.expiredTime)
                        // Tabs are built only here or in onCreate, so they appear once a valid
                        // token exists.
                        setFragments()
                        loginDialogProgressBar!!.visibility = View.INVISIBLE
                    } else {
                        val error = ServerErrorHandler.makeError(this@WalletActivity, body.errorCode)
                        error.show()
                    }
                } else {
                    Toast.makeText(applicationContext, resources.getString(R.string.message_server_error), Toast.LENGTH_SHORT).show()
                    loginDialogProgressBar!!.visibility = View.INVISIBLE

                }
            }
        })
    }

    /**
     * First login step: sends the username and password and, on success, either shows an
     * organization picker or goes straight to AppLogin. It reads the credentials with non-null
     * assertions, so it must only be called after the login button has stored them.
     */
    private fun UserLogin(){
        loginDialogProgressBar!!.visibility = View.VISIBLE
        val params = HashMap<String, String>()
        params["username"] = username!!
        params["password"] = password!!
            // The new dialog must exist before the response arrives, since the success branch
            // fills its layout and reads its progress bar.
            selectAppDialog = Dialog(this)

        val service = MainServiceGenerator.createExternalService(APIService::class.java)
        val call = service.userLogin(params)
        call.enqueue(object : Callback<UserLoginResponse> {
            override fun onFailure(call: Call<UserLoginResponse>, t: Throwable) {
                t.printStackTrace()
                loginDialogProgressBar?.visibility = View.INVISIBLE
                Toast.makeText(applicationContext, resources.getString(R.string.message_server_error), Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call<UserLoginResponse>, response: Response<UserLoginResponse>) {
                loginDialogProgressBar!!.visibility = View.INVISIBLE
                if (response.isSuccessful) {
                    val body = response.body()!!
                    if (body.success) {
                        selectAppDialog?.setContentView(R.layout.dialog_select_app_login)
                        // Must be assigned before any AppLogin call, whether from the
                        // single-organization branch or from a tap in the list, because AppLogin
                        // asserts it is non-null.
                        selectAppDialogProgressBar = selectAppDialog?.findViewById(R.id.progressBar)
                        // Only the first app in the result is considered; its organization count
                        // decides which path follows. For example, with three organizations the
                        // picker is shown, and with one the app login starts at once.
                        sizeOfOrganization = body.result.apps[0].orgs.size
                        if (body.result.apps[0].orgs.size > 1) {
                            if (loginDialog!!.isShowing){
                                loginDialog?.dismiss()
                            }
                            val recyclerView: RecyclerView = selectAppDialog!!.findViewById(R.id.recycler_orgs_images)
                            val list: ArrayList<LoginOrganizationsImageHolder?> = ArrayList<LoginOrganizationsImageHolder?>()
                            // Each list entry carries an image path together with the app id and
                            // organization id that a tap will send to AppLogin.
                            for (org in body.result.apps[0].orgs){
                                list.add(LoginOrganizationsImageHolder("https://api.example/${org.imgUrl}", body.result.apps[0].app._id,org._id))
                            }
                            initRecyclerViewForSelectOrganization(recyclerView, list, selectAppDialog!!)
                            selectAppDialog?.show()
                        } else {
                            // With exactly one organization no choice is offered and its id is
                            // used directly.
                            AppLogin(username!!, password!!, body.result.apps[0].app._id, body.result.apps[0].orgs[0]._id)
                        }
                    } else {
                        val error = ServerErrorHandler.makeError(this@WalletActivity, body.errorCode)
                        error.show()
                    }
                } else {
                    Toast.makeText(applicationContext, resources.getString(R.string.message_server_error), Toast.LENGTH_SHORT).show()

                }
            }
        })
    }

    /**
     * Fills the selection dialog's list with the organization entries and wires taps to AppLogin;
     * the dialog parameter is accepted but not read here.
     */
    private fun initRecyclerViewForSelectOrganization(recyclerView: RecyclerView, list: ArrayList<LoginOrganizationsImageHolder?>, dialog: Dialog) {
        progressBar = findViewById(R.id.progressBar)
        val layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        adapter = MainAdapter(ArrayList<Any>())
        adapter?.addItems(list)
        recyclerView.adapter = adapter
        // The click handler casts the bound item to LoginOrganizationsImageHolder, which holds
        // because this adapter only receives that type of entry.
        adapter?.setOnItemClickListner { binder, position ->
            val appId = (binder as LoginOrganizationsImageHolder).GetAppId()
            val  orgId = binder.GetOrgId()
            selectAppDialogProgressBar!!.visibility = View.VISIBLE
            // Reuses the credentials typed in the login dialog, so they must still be set when the
            // user taps an organization.
            this@WalletActivity.AppLogin(username!!, password!!, appId!!, orgId!!)
        }
    }

    /**
     * Sets up the toolbar: the back action finishes the activity, and the second action opens a
     * TaskMenu whose logout entry asks for confirmation.
     */
    private fun initToolbar() {
        val toolbar: CustomToolbar = findViewById(R.id.toolbar)
        toolbar.setOnActionClickListener { onBackPressed() }
        val actionView = LayoutInflater.from(applicationContext).inflate(R.layout.view_toolbar_action, null)
        actionView.findViewById<ImageView>(R.id.img_action).setImageResource(R.drawable.ic_envelope)
        toolbar.setViewAction1(actionView)
        toolbar.viewAction2.visibility = View.VISIBLE
        // A new menu is built on each click, passing localAppo, which this class never assigns.
        toolbar.viewAction2.setOnClickListener { anchor ->
            val menu = TaskMenu(this, anchor, localAppo)
            menu.showAsDropDown(anchor)
            menu.setOnItemSelectedListener { item ->
                if (item.id == R.id.lnr_logout) {
                    logoutDialog()
                }
            }
        }
    }

    /**
     * Shows a cancelable confirmation; only the positive button clears the session, while the
     * negative one just cancels the dialog.
     */
    private fun logoutDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.alert_logout_tasks)
        builder.setCancelable(true)
        builder.setPositiveButton("بله") { _, _ ->
            // Clear the stored session and go back to the main screen
            val intent = Intent(applicationContext, MainActivity::class.java)
            // Clearing both token keys makes the next onCreate check fail, so the login dialog
            // appears again on return.
            SharedPreference.puString(applicationContext, "cpayToken", null)
            SharedPreference.puString(applicationContext, "cpayTokenExpireToken", null)
            SharedPreference.puString(applicationContext, "cpayUser", null)
            startActivity(intent)
            finish()
        }
        builder.setNegativeButton("خیر") { dialog, _ -> dialog.cancel() }
        val dialog: Dialog = builder.create()
        dialog.show()
    }

    /**
     * Closes the activity directly instead of popping any back stack.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Applies the theme and the Persian locale, then either shows the login dialog or the customer
     * tabs depending on the stored session.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val themeSelector = ThemeSelector()
        // The theme is chosen before setContentView, so the inflated layout uses it.
        themeSelector.chooseTheme(ThemeTypes.APPO_THEME,this)


        setContentView(R.layout.activity_wallet)

        // Forces the "fa" locale as default and on the application resources, which affects every
        // later string and layout lookup in the process.
        val config = applicationContext.resources.configuration
        val locale = Locale("fa")
        Locale.setDefault(locale)
        config.locale = locale
        applicationContext.resources.updateConfiguration(
            config,
            applicationContext.resources.displayMetrics
        )
        val toolbar : CustomToolbar = findViewById(R.id.toolbar)
        initToolbar()


        mTabLayout = findViewById(R.id.main_tab)
        mViewPager = findViewById(R.id.main_viewpager)

        // Login
        val expireTime = SharedPreference.getString(applicationContext,"cpayTokenExpireToken",null)
        var date = Date()
        //This method returns the time in millis
        val unixTime: Int = (date.getTime() / 1000L).toInt()
        // Stays 0 when no expiry is stored, so the comparison below then always asks for a login.
        var unixTimeContext: Int = 0
        val f = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        // If parsing throws, date keeps the current time, so the expiry equals now and the check
        // below treats the token as expired.
        if (expireTime != null){
            try {
                date = f.parse(expireTime)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            // For example, if the expiry parses to 1,700,000,100 seconds and now is 1,700,000,000,
            // the token is still valid and the tabs are shown.
            unixTimeContext = (date.time / 1000L).toInt()
        }

        // A login is required when no token is stored or the current second has reached the stored
        // expiry.
        if (SharedPreference.getString(applicationContext, "cpayToken", null) == null || unixTime >= unixTimeContext) {


            this@WalletActivity.loginDialog = Dialog(this)
            loginDialog?.setContentView(R.layout.dialog_login)
            // Cancelling the login dialog closes the whole activity, since nothing is shown
            // without a session.
            loginDialog?.setOnCancelListener(DialogInterface.OnCancelListener { finish() })
            loginDialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT
            )
            val etUserName = loginDialog!!.findViewById<EditText>(R.id.edt_username)
            val AuthTv = loginDialog!!.findViewById<EditText>(R.id.edt_password)
            val btn: Button? = loginDialog?.findViewById<MaterialButton>(R.id.btn_send)
            loginDialogProgressBar = loginDialog?.findViewById(R.id.progressBar)
            btn?.text = "ورود"
            // Each press stores the typed credentials in fields and starts the user login; empty
            // input is sent as is.
            btn?.setOnClickListener(View.OnClickListener {
                username = etUserName.getText().toString()
                password = AuthTv.getText().toString()
                UserLogin()
            })
            loginDialog?.show()
        } else {
            setFragments()
        }

    }


    /**
     * Builds the pager adapter with the active and deactivated customer tabs and links it to the
     * tab layout. It creates a new adapter and adds listeners on every call.
     */
    fun setFragments() {
        mPagerAdapter = TabPagerAdapter(supportFragmentManager)
        val activeCustomersFragment = ActiveCustomersFragment()
        mPagerAdapter?.addFragment(activeCustomersFragment,"مشتری های فعال")
        val deactivateCustomersFragment = DeactivateCustomersFragment()
        mPagerAdapter?.addFragment(deactivateCustomersFragment,"مشتری های غیر فعال")

        // Keeps the tab indicator in step with swipes, while the tab listener below handles taps
        // in the other direction.
        mViewPager?.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mTabLayout))
        mViewPager?.adapter = mPagerAdapter
        // Tab titles come from the labels given to addFragment above.
        mTabLayout?.setupWithViewPager(mViewPager, true)
        mTabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            // Records the position so getVisibleFragment can look up the fragment now on screen.
            override fun onTabSelected(tab: TabLayout.Tab) {

                mViewPager?.setCurrentItem(tab.position)
                currentPosition = tab.position

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

    }
    /**
     * Returns the fragment the adapter has registered for the last selected tab, or null before
     * setFragments has run.
     */
    fun getVisibleFragment(): Fragment? {
        currentFragment = mPagerAdapter?.getRegisteredFragment(currentPosition)
        return currentFragment
    }
}
