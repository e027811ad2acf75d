/*
 * Binds one wallet account into an account row showing its kind, balance, credit, wallet type and
 * number. A tap on the transactions area opens TransactionActivity with the account's number,
 * customer name and id.
 */
package io.zalnoria.holder

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import io.zalnoria.R
import io.zalnoria.activity.wallet.TransactionActivity
import io.zalnoria.adapter.MainAdapter
import io.zalnoria.model.wallet.Account

class AccountCustomerHolder(
    private val account: Account,
    private val isActive: Boolean,
) : MainAdapter.ItemBinder {
    private var context: Context? = null
    override fun getView(): Int {
        return R.layout.item_active_account
    }

    override fun bindView(holder: MainAdapter.ItemHolder, context: Context, position: Int) {
        val txt_accountType = holder.itemView.findViewById<TextView>(R.id.txt_accountType)
        val txt_AccountNumber = holder.itemView.findViewById<TextView>(R.id.txt_accountNumber)
        val txt_Amount = holder.itemView.findViewById<TextView>(R.id.txt_Amount)
        val txt_credit = holder.itemView.findViewById<TextView>(R.id.txt_credit)
        val txt_walletType = holder.itemView.findViewById<TextView>(R.id.txt_wallet_type)
        val lnr_transactions = holder.itemView.findViewById<LinearLayout>(R.id.lnr_transactions)
        this.context = context
        // The listener closes over the context passed to this bindView call, and that context
        // starts the activity; the account number is sent as a string extra, not a number.
        lnr_transactions.setOnClickListener(View.OnClickListener {
            val intent = Intent(context, TransactionActivity::class.java)
            intent.putExtra("accountNo", account.accountNo.toString())
            intent.putExtra("customerName", account.customerName)
            intent.putExtra("accountId", account._id)
            context.startActivity(intent)
        })
        // The comparison is exact and case-sensitive, so only the type LEGAL gets the first label;
        // every other value, including null, gets the second.
        if (account.type == "LEGAL") {
            txt_accountType.text = "حقوقی"
        } else {
            txt_accountType.text = "حقیقی"
        }
        // Balance and credit are shown as the model gives them, with no formatting applied here.
        txt_Amount.text = account.balance
        txt_credit.text = account.credit
        txt_walletType.text = account.accountType
        txt_AccountNumber.text = account.accountNo.toString()
    }
}
