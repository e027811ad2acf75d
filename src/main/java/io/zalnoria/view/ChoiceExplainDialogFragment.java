package io.zalnoria.view;

import android.annotation.SuppressLint;

/**
 * Explanation sheet for one choice of a survey question. It behaves as ExplainDialogFragment (same
 * layout, same editability rule) and also hands back the typed text on dismiss, where an empty
 * text clears the choice; its OnDismissListener is the one inherited from ExplainDialogFragment.
 */
@SuppressLint("ValidFragment")
public class ChoiceExplainDialogFragment extends ExplainDialogFragment {

    public ChoiceExplainDialogFragment() {
    }

    public ChoiceExplainDialogFragment(String explain, boolean answered, boolean editable, int totalAnswers) {
        super(explain, answered, editable, totalAnswers);
    }
}
