/*
 * Evaluates a one-line condition such as "count>=3" for a view. The constructor splits the text at
 * its operator and resolves both sides through Variable, storing the key, operator and value in
 * fields. compare then tests those stored parts, so it depends on construction having run and
 * reflects only the last applyCondition call.
 */
package io.zalnoria.help;

import android.content.Context;

import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.pageType.MainView;

public class ConditionAttributeProcess {
    private Context context;
    private String ifStr;
    private String ifKey;
    private String ifCondition;
    private String ifValue;
    private LocalAppo localAppo;
    private final MainView mainView;

    public ConditionAttributeProcess(Context context, String ifStr, LocalAppo localAppo,
                                     MainView mainView) {
        this.context = context;
        this.ifStr = ifStr;
        this.localAppo = localAppo;
        this.mainView = mainView;
        applyCondition(ifStr);
    }

    /**
     * Each later check overrides an earlier match, so the longest operator wins: "a<=5" first
     * matches "=" and "<", then ends on "<=" and splits into "a" and "5". "!=NULL" is tested last;
     * splitting "a!=NULL" leaves just "a", so ifValue stays null.
     */
    public void applyCondition(String ifStr) {
        String[] values = new String[0];
        if (ifStr.contains("=")) {
            this.ifCondition = "=";
            values = ifStr.split(ifCondition);
        }
        if (ifStr.contains("<")) {
            this.ifCondition = "<";
            values = ifStr.split(ifCondition);
        }
        if (ifStr.contains(">")) {
            this.ifCondition = ">";
            values = ifStr.split(ifCondition);
        }
        if (ifStr.contains("!=")) {
            this.ifCondition = "!=";
            values = ifStr.split(ifCondition);
        }
        if (ifStr.contains("<=")) {
            this.ifCondition = "<=";
            values = ifStr.split(ifCondition);
        }
        if (ifStr.contains(">=")) {
            this.ifCondition = ">=";
            values = ifStr.split(ifCondition);
        }
        if (ifStr.contains("!=NULL")) {
            this.ifCondition = "!=NULL";
            values = ifStr.split(ifCondition);
        }
        // Text with no operator returns here and leaves key and condition null, which compare
        // treats as true.
        if (values.length == 0) {
            return;
        }
        if (values.length > 0 && values[0] != null) {
            ifKey = new Variable(context, localAppo, mainView).checkVariable(values[0]);
        }
        if (values.length > 1 && values[1] != null) {
            ifValue = new Variable(context, localAppo, mainView).checkVariable(values[1]);
        }
    }

    /**
     * A missing key counts as true except under "!=NULL". Numeric operators parse both sides with
     * Integer.parseInt: key "5" with ">=" and value "3" gives true, while a non-number throws, is
     * caught, and falls through to true. A missing value makes every two-sided test false.
     */
    public boolean compare() {
        if (ifKey == null) {
            return !"!=NULL".equals(ifCondition);
        }
        try {
            switch (ifCondition) {
                case "=":
                    if (ifValue == null) {
                        return false;
                    }
                    return ifKey.equals(ifValue);
                case "<=":
                    if (ifValue == null) {
                        return false;
                    }
                    return Integer.parseInt(ifKey) <= Integer.parseInt(ifValue);
                case ">=":
                    if (ifValue == null) {
                        return false;
                    }
                    return Integer.parseInt(ifKey) >= Integer.parseInt(ifValue);
                case "!NULL":
                case "!=NULL":
                    // Variable gives "" for a value that resolves to null.
                    return !ifKey.isEmpty();
                case "!=":
                    if (ifValue == null) {
                        return false;
                    }
                    return !ifKey.equals(ifValue);
                case "<":
                    if (ifValue == null) {
                        return false;
                    }
                    return Integer.parseInt(ifKey) < Integer.parseInt(ifValue);
                case ">":
                    if (ifValue == null) {
                        return false;
                    }
                    return Integer.parseInt(ifKey) > Integer.parseInt(ifValue);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return true;
    }
}
