/*
 * Turns the short error codes a server sends into user-facing toasts. The string constants hold
 * the codes. makeError compares a given code against each constant and builds a short toast whose
 * text is the string resource named like the matching constant; any other code gets a generic
 * server-error message. readErrorBody separately decodes a failed Retrofit response's error body
 * with Gson into whatever type the caller names. Neither method keeps state between calls, and
 * each call builds fresh objects.
 */
package io.zalnoria.help;

import android.app.Activity;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import io.zalnoria.R;
import retrofit2.Response;

/**
 * ثبت خطا در هندلر برای خطا های سمت سرور
 */
public class ServerErrorHandler {
    /**
     * انجام نشدن عملیات مربوط به ثبت خطا
     */
    public final static String SAVE_FAILED = "s1";
    /**
     * انجام نشدن عملیات مربوط به برداشت وجه
     */
    public final static String WITHDRAW_NOT_FOUND = "w1";
    /**
     * یوزر ارسالی با این حساب ارتباط داده ندارد
     */
    public final static String USER_IN_NOT_RELATED_TO_THIS_ACCOUNT = "ua1";
    /**
     * عدم یافتن عملکرد مستندات حساب
     */
    public final static String ACCOUNT_ACT_NOT_FOUND = "act1";
    /**
     * Code "a1", which has no doc of its own; makeError maps it to the ACCOUNT_NOT_FOUND string
     * resource.
     */
    public final static String ACCOUNT_NOT_FOUND = "a1";
    /**
     * حساب غیر فعال است
     */
    public final static String ACCOUNT_IS_DISABLE = "a2";
    /**
     * موجودی کافی نمی باشد
     */
    public final static String BALANCE_IS_NOT_ENOUGH = "a3";
    /**
     * افزایش موجودی حساب
     */
    public final static String INCREASE_CREDIT_BALANCE = "a4";
    /**
     * برنامه موردنظر یافت نشد
     */
    public final static String APPLICATION_NOT_FOUND = "ap1";
    /**
     * عدم یافتن پدر
     */
    public final static String PARENT_NOT_FOUND = "apnf";
    /**
     * عملکرد مورد نظر بر روی دفتر کل یافت نشد
     */
    public final static String LEDGER_NOT_FOUND = "l1";
    /**
     * رویداد مورد نظر یافت نشد
     */
    public final static String EVENT_NOT_FOUND = "ev";
    /**
     * مسیر مورد نظر یافت نشد
     */
    public final static String ROUTE_NOT_FOUND = "6";
    /**
     * خطا در دیتا بیس
     */
    public final static String MONGO_ERROR = "5";
    /**
     * خطا در داده های ورودی
     */
    public final static String SCHEMA_VALIDATION_ERROR = "4";
    /**
     * عدم مجوز
     */
    public final static String NO_PERMISSION = "3";
    /**
     * گواهینامه نامعتبر ست
     */
    public final static String INVALID_TOKEN = "2";
    /**
     * گواهینامه یافت نشد
     */
    public final static String NO_TOKEN = "1";
    /**
     * واحد موردنظر یافت نشد
     */
    public final static String UNIT_NOT_FOUND = "un1";
    /**
     * امتیازی یافت نشد
     */
    public final static String STARSTARIFES_NOT_FOUND = "st1";
    /**
     * تقویم دسترسی یافت نشد
     */
    public final static String TRAFFIC_CALENDAR_NOT_FOUND = "tc1";
    /**
     * مشتری مورد نظر یافت نشد
     */
    public final static String CUSTOMER_NOT_FOUND = "c1";
    /**
     * صورتحساب مورد نظر یافت نشد
     */
    public final static String BILL_NOT_FOUND = "bl1";
    /**
     * گردش حساب مورد نظر یافت نشد
     */
    public final static String TRANSACTION_NOT_FOUND = "t1";
    /**
     * کسب و کار مورد نظر یافت نشد
     */
    public final static String BUSINESS_NOT_FOUND = "b1";
    /**
     * tarrif حمل و نقل مورد نظر یافت نشد
     */
    public final static String TRAFFIC_TARIFF_NOT_FOUND = "tf1";
    /**
     * نقش مورد نظر یافت نشد
     */
    public final static String ROLE_NOT_FOUND = "r1";
    /**
     * نقش با این عملکرد یافت نشد
     */
    public final static String ROLE_WITH_THIS_OPERATION_NOT_FOUND = "r2";
    /**
     * عملکرد موردنظر یافت نشد
     */
    public final static String OPERATION_NOT_FOUND = "o1";
    /**
     * کاربر موردنظر یافت نشد
     */
    public final static String USER_NOT_FOUND = "u1";
    /**
     * کاربر با این اپافزار یافت نشد
     */
    public final static String USER_WITH_THIS_APP_NOT_FOUND = "u2";
    /**
     * کاربر با کد تاییدیه یافت نشد
     */
    public final static String USER_WITH_THIS_OTP_NOT_FOUND = "u3";
    /**
     * نام کاربری مورد نظر قبلاً ثبت شده است
     */
    public final static String USER_NAME_EXISTS = "u4";
    /**
     * نام کاربری مورد نظر قبلاً ثبت شده است
     */
    public final static String DUPLICATE_USER_NAME = "u5";
    /**
     * شماره تلفن مورد نظر قبلاً ثبت شده است
     */
    public final static String DUPLICATE_PHONE_NUMBER = "u6";
    /**
     * کد ملی مورد نظر قبلاً ثبت شده است
     */
    public final static String DUPLICATE_NATION_CODE = "u7";
    /**
     * شخص مورد نظر یافت نشد
     */
    public final static String PERSON_NOT_FOUND = "p1";
    /**
     * کار مورد نظر یافت نشد
     */
    public final static String TASK_LIST_NOT_FOUND = "tlnf";
    /**
     * ارزیابی مورد نظر یافت نشد
     */
    public final static String EVALUATION_NOT_FOUND = "ev1";
    /**
     * پایان مهلت اتصال مشتری
     */
    public final static String TIMEOUT_EXCEPTION = "8";
    /**
     * خطای ناشناخته
     */
    public final static String UNDEFINED_EXCEPTION = "7";
    /**
     * مشتری مورد نظر با این حساب ارتباط داده ندارد
     */
    public final static String THIS_ACCOUNT_DOES_NOT_BELONG_TO_THIS_CUSTOMER = "anc";
    /**
     * درصد مشتری مورد نظر یافت نشد
     */
    public final static String CUSTOMER_PERCENTAGE_NOT_FOUND = "cp1";
    /**
     * Code "dnf", which has no doc of its own; makeError maps it to the DETAIL_NOT_FOUND string
     * resource.
     */
    public final static String DETAIL_NOT_FOUND = "dnf";
    /**
     * یوزر شبکه پرداخت یافت نشد
     */
    public final static String CPAY_USER_NOT_FOUND = "cu1";
    /**
     * عوامل ارسالی با این مشتری ارتباط داده ندارد.
     */
    public final static String USER_NOT_RELATED_TO_THIS_CUSTOMER = "uc1";
    /**
     * خطا در محاسبات درصدی تراکنش های شبکه پرداخت
     */
    public final static String PERCENTAGE_FAILED = "pcF";
    /**
     * عدم امکان انجام عملیات
     */
    public final static String IMPOSSIBLE_SUBMIT_THIS_ACTION = "ltde";
    /**
     * تاریخ انقضای کد فعالسازی  تمام شده است
     */
    public final static String OTP_EXPIRED = "exp";
    /**
     * رمز عبور صحیح نمی باشد
     */
    public final static String NOT_CORRECT_PASSWORD = "ncp";
    /**
     * خطا در یافتن سازمان
     */
    public final static String ORGANIZATION_NOT_FOUND = "or1";
    /**
     * نوع صزرت حساب یافت نشد
     */
    public final static String BILL_TYPE_NOT_FOUND = "bt1";
    /**
     * سیستم موردنظر یافت نشد
     */
    public final static String SYSTEM_NOT_FOUND = "es1";
    /**
     * یافت نشدن قرارداد مشتری
     */
    public final static String CUSTOMER_DEAL_NOT_FOUND = "cd1";
    /**
     * یافت نشدن فرم درخواست
     */
    public final static String REQUESTFORM_NOT_FOUND = "rfnf";
    /**
     * گروه مخابرات یافت نشد
     */
    public final static String CONTACT_GROUP_NOT_FOUND = "cg1";
    /**
     * انجام کار مروبطه غیر مجاز ست
     */
    public final static String NOT_ALLOWED_CANCEL_REQUEST = "crf";
    /**
     * واحد گردشگری مورد نظر یافت نشد
     */
    public final static String TOURISMUNIT_NOT_FOUND = "tunf";
    /**
     * رزرو اتاق مورد نظر یافت نشد
     */
    public final static String ROOMSEVAL_NOT_FOUND = "rev1";
    /**
     * فرم ارزیابی یافت نشد
     */
    public final static String SURVEY_NOT_FOUND = "su1";
    /**
     * فرم ارزیابی شخص یافت نشد
     */
    public final static String SURVEY_FOR_PERSON_NOT_FOUND = "sp1";
    /**
     * امکان درخواست کد فعالسازی پس از 120 ثانیه.
     */
    public final static String NOT_ALLOWED_TO_RECEIVE_PASSWORD_FOR_TWO_MINUTE = "narp2m";
    /**
     * عدم یافتن داکیمنت حساب
     */
    public final static String DOCUMENT_ACT_NOT_FOUND = "docnf";
    /**
     * عدم انجام کار
     */
    public final static String TASK_NOT_COMPLETE = "tnc";
    /**
     * خطای یافت نشدن سیستم ارزیابی
     */
    public static final String EVALUATION_SYSTEM_IS_NULL = "evs1";
    /**
     * خطای بیشتر بودن از یک سیستم ارزیابی
     */
    public static final String EVALUATION_SYSTEM_HAVE_MORE_2 = "evs2";
    /**
     * Code "bnnf", which has no doc of its own; makeError maps it to the BPM_NOTE_NOT_FOUND string
     * resource.
     */
    public static final String BPM_NOTE_NOT_FOUND = "bnnf";
    /**
     * عدم یافتن اطلاعات ارزیابی مورد نظر
     */
    public static final String EVALUATION_SYSTEM_NOT_FOUND = "evsnf";
    /**
     * داده های ثبتی فم ناقص هستند و یا استاتوس فرم اجازه ارسال نمی دهد
     */
    public static final String BPM_SCHEMA_DATA_VALIDATION_FAILED = "bsf";
    /**
     * درخواست فعلی تایید نهایی شده است در نتیجه امکان ارسال درخواست جدید نمی باشد
     */
    public static final String IMPOSSIBLE_SUBMIT_NEW_REQUEST = "ibn";
    /**
     * برای این مشتری یک قرارداد ثبت شده موجود است
     */
    public static final String CUSTOMER_DEAL_DUPLICATED = "cdd";
    /**
     * تقویم دسترسی یافت نشد
     */
    public static final String CALENDER_NOT_FOUND = "clr";
    /**
     * شناسه پلاک ثبت شده قبلی
     */
    public static final String PLATE_DUPLICATE = "pdp";
    /**
     * عدم یافتن پلاک
     */
    public static final String PLATE_NOT_FOUND = "po1";
    /**
     * تعداد درخواست ها بیشتر از حد مجاز
     */
    public static final String REQUEST_MORE_THAN_LIMIT = "ib1";
    /**
     * یافت نشدن درخواست
     */
    public static final String REQUEST_NOT_FOUND = "reqnf";

    /**
     * Reads a failed response's error body as the given type, the shape the server also answers
     * with; null when the body is empty or not JSON.
     */
    public static <T> T readErrorBody(Response<?> response, Class<T> type) {
        // Each call builds a new default Gson, so no custom adapters or naming policy apply: the
        // fields of type (or their @SerializedName values) must match the JSON keys exactly.
        try {
            // Retrofit fills errorBody() only for unsuccessful responses, so call this only when
            // response.isSuccessful() is false. The body is a one-shot stream, so once it is read
            // here, a second read of the same response's error body will not yield the content
            // again.
            return new Gson().fromJson(response.errorBody().charStream(), type);
        } catch (JsonParseException e) {
            // JsonSyntaxException and JsonIOException both extend JsonParseException, so malformed
            // JSON, or a read error that Gson wraps, ends here as null. Any other exception still
            // reaches the caller.
            return null;
        }
    }

    /**
     * Builds the toast but does not show it, so the caller must call show(). errorId must not be
     * null, because a switch on a null String throws NullPointerException. Matching uses
     * String.equals, so it is exact and case-sensitive: "a1" matches ACCOUNT_NOT_FOUND, while "A1"
     * or " a1" falls to the default message.
     */
    public static Toast makeError(Activity activity, String errorId) {

        Toast toast = new Toast(activity);
        TextView textView = new TextView(activity);
        textView.setTextColor(activity.getResources().getColor(R.color.white));
        textView.setBackgroundColor(activity.getResources().getColor(R.color.md_grey_600));

        // Java rejects duplicate string case labels at compile time. A new code therefore needs a
        // value no other constant uses, a string resource of the same name, and a case of its own
        // here.
        switch (errorId) {
            // Code "s1" resolves to the SAVE_FAILED string resource.
            case SAVE_FAILED:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.SAVE_FAILED), Toast.LENGTH_SHORT);
                break;
            // Code "w1" resolves to the WITHDRAW_NOT_FOUND string.
            case WITHDRAW_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.WITHDRAW_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "ua1" resolves to the USER_IN_NOT_RELATED_TO_THIS_ACCOUNT string.
            case USER_IN_NOT_RELATED_TO_THIS_ACCOUNT:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.USER_IN_NOT_RELATED_TO_THIS_ACCOUNT), Toast.LENGTH_SHORT);
                break;
            // Code "act1" resolves to the ACCOUNT_ACT_NOT_FOUND string.
            case ACCOUNT_ACT_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.ACCOUNT_ACT_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "a1" resolves to the ACCOUNT_NOT_FOUND string. The "a" family runs "a1" to "a4"
            // here; "a5" would reach the default.
            case ACCOUNT_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.ACCOUNT_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "a2" resolves to the ACCOUNT_IS_DISABLE string.
            case ACCOUNT_IS_DISABLE:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.ACCOUNT_IS_DISABLE), Toast.LENGTH_SHORT);
                break;
            // Code "a3" resolves to the BALANCE_IS_NOT_ENOUGH string.
            case BALANCE_IS_NOT_ENOUGH:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.BALANCE_IS_NOT_ENOUGH), Toast.LENGTH_SHORT);
                break;
            // Code "a4" resolves to the INCREASE_CREDIT_BALANCE string.
            case INCREASE_CREDIT_BALANCE:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.INCREASE_CREDIT_BALANCE), Toast.LENGTH_SHORT);
                break;
            // Code "ap1" resolves to the APPLICATION_NOT_FOUND string.
            case APPLICATION_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.APPLICATION_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "apnf" resolves to the PARENT_NOT_FOUND string.
            case PARENT_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.PARENT_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "l1" resolves to the LEDGER_NOT_FOUND string.
            case LEDGER_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.LEDGER_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "ev" is matched whole, so "ev1", "evs1" and the like do not land here; each of
            // those has its own case below.
            case EVENT_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.EVENT_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "6" resolves to the ROUTE_NOT_FOUND string. Digit codes are still compared as
            // strings, so "06" would fall to the default.
            case ROUTE_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.ROUTE_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "5" resolves to the MONGO_ERROR string.
            case MONGO_ERROR:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.MONGO_ERROR), Toast.LENGTH_SHORT);
                break;
            // Code "4" resolves to the SCHEMA_VALIDATION_ERROR string.
            case SCHEMA_VALIDATION_ERROR:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.SCHEMA_VALIDATION_ERROR), Toast.LENGTH_SHORT);
                break;
            // Code "3" resolves to the NO_PERMISSION string.
            case NO_PERMISSION:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.NO_PERMISSION), Toast.LENGTH_SHORT);
                break;
            // Code "2" resolves to the INVALID_TOKEN string.
            case INVALID_TOKEN:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.INVALID_TOKEN), Toast.LENGTH_SHORT);
                break;
            // Code "1" resolves to the NO_TOKEN string. The digit codes "1" to "8" all have cases;
            // "7" and "8" appear further down.
            case NO_TOKEN:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.NO_TOKEN), Toast.LENGTH_SHORT);
                break;
            // Code "un1" resolves to the UNIT_NOT_FOUND string.
            case UNIT_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.UNIT_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "st1" resolves to the STARSTARIFES_NOT_FOUND string.
            case STARSTARIFES_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.STARSTARIFES_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "tc1" resolves to the TRAFFIC_CALENDAR_NOT_FOUND string. It is a different code
            // from "clr" below, though both constants carry the same description.
            case TRAFFIC_CALENDAR_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.TRAFFIC_CALENDAR_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "c1" resolves to the CUSTOMER_NOT_FOUND string.
            case CUSTOMER_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.CUSTOMER_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "bl1" resolves to the BILL_NOT_FOUND string.
            case BILL_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.BILL_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "t1" resolves to the TRANSACTION_NOT_FOUND string.
            case TRANSACTION_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.TRANSACTION_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "b1" resolves to the BUSINESS_NOT_FOUND string.
            case BUSINESS_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.BUSINESS_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "tf1" resolves to the TRAFFIC_TARIFF_NOT_FOUND string.
            case TRAFFIC_TARIFF_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.TRAFFIC_TARIFF_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "r1" resolves to the ROLE_NOT_FOUND string.
            case ROLE_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.ROLE_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "r2" resolves to the ROLE_WITH_THIS_OPERATION_NOT_FOUND string.
            case ROLE_WITH_THIS_OPERATION_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.ROLE_WITH_THIS_OPERATION_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "o1" resolves to the OPERATION_NOT_FOUND string.
            case OPERATION_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.OPERATION_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "u1" resolves to the USER_NOT_FOUND string. The "u" family runs "u1" to "u7",
            // each with its own resource.
            case USER_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.USER_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "u2" resolves to the USER_WITH_THIS_APP_NOT_FOUND string.
            case USER_WITH_THIS_APP_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.USER_WITH_THIS_APP_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "u3" resolves to the USER_WITH_THIS_OTP_NOT_FOUND string.
            case USER_WITH_THIS_OTP_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.USER_WITH_THIS_OTP_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "u4" resolves to the USER_NAME_EXISTS string. It shares its description with
            // "u5" but is a separate code with a separate resource.
            case USER_NAME_EXISTS:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.USER_NAME_EXISTS), Toast.LENGTH_SHORT);
                break;
            // Code "u5" resolves to the DUPLICATE_USER_NAME string, independently of "u4".
            case DUPLICATE_USER_NAME:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.DUPLICATE_USER_NAME), Toast.LENGTH_SHORT);
                break;
            // Code "u6" resolves to the DUPLICATE_PHONE_NUMBER string.
            case DUPLICATE_PHONE_NUMBER:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.DUPLICATE_PHONE_NUMBER), Toast.LENGTH_SHORT);
                break;
            // Code "u7" resolves to the DUPLICATE_NATION_CODE string.
            case DUPLICATE_NATION_CODE:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.DUPLICATE_NATION_CODE), Toast.LENGTH_SHORT);
                break;
            // Code "p1" resolves to the PERSON_NOT_FOUND string.
            case PERSON_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.PERSON_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "tlnf" resolves to the TASK_LIST_NOT_FOUND string.
            case TASK_LIST_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.TASK_LIST_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "ev1" resolves to the EVALUATION_NOT_FOUND string.
            case EVALUATION_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.EVALUATION_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "8" resolves to the TIMEOUT_EXCEPTION string.
            case TIMEOUT_EXCEPTION:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.TIMEOUT_EXCEPTION), Toast.LENGTH_SHORT);
                break;
            // Code "7" gets its own UNDEFINED_EXCEPTION string, which is separate from the default
            // branch's message_server_error.
            case UNDEFINED_EXCEPTION:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.UNDEFINED_EXCEPTION), Toast.LENGTH_SHORT);
                break;
            // Code "anc" resolves to the THIS_ACCOUNT_DOES_NOT_BELONG_TO_THIS_CUSTOMER string.
            case THIS_ACCOUNT_DOES_NOT_BELONG_TO_THIS_CUSTOMER:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.THIS_ACCOUNT_DOES_NOT_BELONG_TO_THIS_CUSTOMER), Toast.LENGTH_SHORT);
                break;
            // Code "cp1" resolves to the CUSTOMER_PERCENTAGE_NOT_FOUND string.
            case CUSTOMER_PERCENTAGE_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.CUSTOMER_PERCENTAGE_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "dnf" resolves to the DETAIL_NOT_FOUND string.
            case DETAIL_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.DETAIL_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "cu1" resolves to the CPAY_USER_NOT_FOUND string.
            case CPAY_USER_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.CPAY_USER_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "uc1" resolves to the USER_NOT_RELATED_TO_THIS_CUSTOMER string.
            case USER_NOT_RELATED_TO_THIS_CUSTOMER:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.USER_NOT_RELATED_TO_THIS_CUSTOMER), Toast.LENGTH_SHORT);
                break;
            // Code "pcF" has an uppercase F, so "pcf" does not match here and falls to the
            // default.
            case PERCENTAGE_FAILED:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.PERCENTAGE_FAILED), Toast.LENGTH_SHORT);
                break;
            // Code "ltde" resolves to the IMPOSSIBLE_SUBMIT_THIS_ACTION string.
            case IMPOSSIBLE_SUBMIT_THIS_ACTION:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.IMPOSSIBLE_SUBMIT_THIS_ACTION), Toast.LENGTH_SHORT);
                break;
            // Code "exp" resolves to the OTP_EXPIRED string.
            case OTP_EXPIRED:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.OTP_EXPIRED), Toast.LENGTH_SHORT);
                break;
            // Code "ncp" resolves to the NOT_CORRECT_PASSWORD string.
            case NOT_CORRECT_PASSWORD:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.NOT_CORRECT_PASSWORD), Toast.LENGTH_SHORT);
                break;
            // Code "or1" resolves to the ORGANIZATION_NOT_FOUND string.
            case ORGANIZATION_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.ORGANIZATION_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "bt1" resolves to the BILL_TYPE_NOT_FOUND string.
            case BILL_TYPE_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.BILL_TYPE_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "es1" resolves to the SYSTEM_NOT_FOUND string.
            case SYSTEM_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.SYSTEM_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "cd1" resolves to the CUSTOMER_DEAL_NOT_FOUND string, which is distinct from
            // "cdd" further down.
            case CUSTOMER_DEAL_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.CUSTOMER_DEAL_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "rfnf" resolves to the REQUESTFORM_NOT_FOUND string.
            case REQUESTFORM_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.REQUESTFORM_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "cg1" resolves to the CONTACT_GROUP_NOT_FOUND string.
            case CONTACT_GROUP_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.CONTACT_GROUP_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "crf" resolves to the NOT_ALLOWED_CANCEL_REQUEST string.
            case NOT_ALLOWED_CANCEL_REQUEST:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.NOT_ALLOWED_CANCEL_REQUEST), Toast.LENGTH_SHORT);
                break;
            // Code "tunf" resolves to the TOURISMUNIT_NOT_FOUND string.
            case TOURISMUNIT_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.TOURISMUNIT_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "rev1" resolves to the ROOMSEVAL_NOT_FOUND string.
            case ROOMSEVAL_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.ROOMSEVAL_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "su1" resolves to the SURVEY_NOT_FOUND string.
            case SURVEY_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.SURVEY_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "sp1" resolves to the SURVEY_FOR_PERSON_NOT_FOUND string.
            case SURVEY_FOR_PERSON_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.SURVEY_FOR_PERSON_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "narp2m" resolves to the NOT_ALLOWED_TO_RECEIVE_PASSWORD_FOR_TWO_MINUTE string.
            // Any wait time shown to the user comes from that resource text, not from this code.
            case NOT_ALLOWED_TO_RECEIVE_PASSWORD_FOR_TWO_MINUTE:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.NOT_ALLOWED_TO_RECEIVE_PASSWORD_FOR_TWO_MINUTE), Toast.LENGTH_SHORT);
                break;
            // Code "docnf" resolves to the DOCUMENT_ACT_NOT_FOUND string.
            case DOCUMENT_ACT_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.DOCUMENT_ACT_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "tnc" resolves to the TASK_NOT_COMPLETE string.
            case TASK_NOT_COMPLETE:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.TASK_NOT_COMPLETE), Toast.LENGTH_SHORT);
                break;
            // Code "bnnf" resolves to the BPM_NOTE_NOT_FOUND string.
            case BPM_NOTE_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.BPM_NOTE_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "evs1" resolves to the EVALUATION_SYSTEM_IS_NULL string.
            case EVALUATION_SYSTEM_IS_NULL:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.EVALUATION_SYSTEM_IS_NULL), Toast.LENGTH_SHORT);
                break;
            // Code "evs2" resolves to the EVALUATION_SYSTEM_HAVE_MORE_2 string.
            case EVALUATION_SYSTEM_HAVE_MORE_2:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.EVALUATION_SYSTEM_HAVE_MORE_2), Toast.LENGTH_SHORT);
                break;
            // Code "evsnf" resolves to the EVALUATION_SYSTEM_NOT_FOUND string.
            case EVALUATION_SYSTEM_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.EVALUATION_SYSTEM_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "bsf" resolves to the BPM_SCHEMA_DATA_VALIDATION_FAILED string.
            case BPM_SCHEMA_DATA_VALIDATION_FAILED:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.BPM_SCHEMA_DATA_VALIDATION_FAILED), Toast.LENGTH_SHORT);
                break;
            // Code "ibn" resolves to the IMPOSSIBLE_SUBMIT_NEW_REQUEST string, which is distinct
            // from "ib1" further down.
            case IMPOSSIBLE_SUBMIT_NEW_REQUEST:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.IMPOSSIBLE_SUBMIT_NEW_REQUEST), Toast.LENGTH_SHORT);
                break;
            // Code "cdd" resolves to the CUSTOMER_DEAL_DUPLICATED string.
            case CUSTOMER_DEAL_DUPLICATED:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.CUSTOMER_DEAL_DUPLICATED), Toast.LENGTH_SHORT);
                break;
            // Code "clr" resolves to the CALENDER_NOT_FOUND string, a separate resource from the
            // one for "tc1".
            case CALENDER_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.CALENDER_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "pdp" resolves to the PLATE_DUPLICATE string.
            case PLATE_DUPLICATE:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.PLATE_DUPLICATE), Toast.LENGTH_SHORT);
                break;
            // Code "po1" resolves to the PLATE_NOT_FOUND string.
            case PLATE_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.PLATE_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            // Code "ib1" resolves to the REQUEST_MORE_THAN_LIMIT string.
            case REQUEST_MORE_THAN_LIMIT:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.REQUEST_MORE_THAN_LIMIT), Toast.LENGTH_SHORT);
                break;
            // Code "reqnf" resolves to the REQUEST_NOT_FOUND string.
            case REQUEST_NOT_FOUND:
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.REQUEST_NOT_FOUND), Toast.LENGTH_SHORT);
                break;
            default:
                // Any code without a case lands here, for example "a5", "A1" or "pcf", and the
                // user sees the generic message_server_error text.
                toast = Toast.makeText(activity, activity.getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT);
                break;
        }
        // Every branch assigns a Toast.LENGTH_SHORT toast from makeText before this point, so the
        // toast returned here always carries one of the resource texts above.
        return toast;
    }
}
