/*
 * Binds one wallet transaction into a row. A deposit gets a green outline, an add icon and dark
 * amount text; any other type gets a red outline, a remove icon and red text. The source type
 * picks a label, and the amount is shown unless it matches a fixed placeholder string. Date and
 * time come from DateHelper.
 */
package io.zalnoria.holder

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.github.mikephil.charting.charts.HorizontalBarChart
import io.zalnoria.R
import io.zalnoria.adapter.MainAdapter
import io.zalnoria.help.DateHelper
import io.zalnoria.model.wallet.WalletTransactions

class WalletTransactionHolder(
    private val transaction: WalletTransactions,
    private val isActive: Boolean
) : MainAdapter.ItemBinder {
    private val Active: Boolean = isActive
    private var state: Boolean? = null
    private var context: Context? = null
    private var mBarChart: HorizontalBarChart? = null
    override fun getView(): Int {
        return R.layout.item_account_transaction
    }

    override fun bindView(holder: MainAdapter.ItemHolder, context: Context, position: Int) {
        val txt_amount = holder.itemView.findViewById<TextView>(R.id.txt_Amount)
        val img_flash = holder.itemView.findViewById<ImageView>(R.id.img_flash)
        val txt_baseAmount = holder.itemView.findViewById<TextView>(R.id.txt_transactionNumber)
        val txt_type = holder.itemView.findViewById<TextView>(R.id.txt_referenceType)
        val txt_ref = holder.itemView.findViewById<TextView>(R.id.txt_refrenceNumber)
        val txt_transaction_date = holder.itemView.findViewById<TextView>(R.id.txt_transactionDate)
        val lnr_content = holder.itemView.findViewById<LinearLayout>(R.id.lnr_content)
        this.context = context
        // String equals is exact and case-sensitive, so only the value DEPOSIT takes the green
        // branch; every other type, lowercase included, is styled red.
        if (transaction.type
                .equals("DEPOSIT")
        ) {
            // Below Lollipop both branches skip all styling, and the row keeps whatever the layout
            // defines.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                lnr_content.setBackground(context.getDrawable(R.drawable.bg_green_outline))
                img_flash.setImageDrawable(context.getDrawable(R.drawable.ic_add_green_24dp))
                txt_amount.setTextColor(context.resources.getColor(R.color.md_grey_900))
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                lnr_content.setBackground(context.getDrawable(R.drawable.bg_red_outline))
                img_flash.setImageDrawable(context.getDrawable(R.drawable.ic_baseline_remove_24))
                txt_amount.setTextColor(Color.RED)
            }
        }
        // A null source makes the left side null, and a null equals anything returns false. A null
        // source, or a type other than PAPER or ACCOUNT, leaves the label as it was.
        if (transaction.source?.type.equals("PAPER")) {
            txt_type.text = "سند حسابداری"
        } else if (transaction.source?.type.equals("ACCOUNT")) {
            txt_type.text = "انتقال"
        }
        // When the amount equals this exact placeholder string, a fixed label is shown in its
        // place; any other string is shown unchanged.
        if (transaction.amount == "[object Undefined]"){
            txt_amount.text =" نا عدد "
        }else{
            txt_amount.text = transaction.amount
        }
        // The view looked up by the transaction-number id receives the account id.
        txt_baseAmount.text = transaction.accountId
        // Date and time are formatted separately from the same creationDate and joined with three
        // spaces.
        txt_transaction_date.text = DateHelper.getPersianDate(
            context,
            transaction.creationDate
        ) + "   " + DateHelper.getPersianTime(context, transaction.creationDate)
        // With a null source this assigns null, which leaves the reference view empty.
        txt_ref.text = transaction.source?.reference

    }
}
