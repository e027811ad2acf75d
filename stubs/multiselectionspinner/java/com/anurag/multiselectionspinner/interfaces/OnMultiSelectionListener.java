// Stand-in for the multi-selection spinner library's OnMultiSelectionListener
// (com.anurag.multiselectionspinner, not served here): told the checked items on every change.
package com.anurag.multiselectionspinner.interfaces;

import java.util.List;

public interface OnMultiSelectionListener {
    void OnMultiSpinnerSelected(List<String> chosenItems);
}
