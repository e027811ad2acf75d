package io.zalnoria.view;

import androidx.fragment.app.DialogFragment;

/**
 * Only the class name is used, as the fragment tag under which the home list shows
 * AppoItemMenuDialogFragment. Muting itself is done in NotificationMenu.
 */
public class MuteDialogFragment extends DialogFragment {
}
