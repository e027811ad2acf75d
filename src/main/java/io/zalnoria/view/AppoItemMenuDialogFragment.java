package io.zalnoria.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.zalnoria.R;
import io.zalnoria.database.entity.LocalAppo;

/**
 * Bottom sheet opened by a long press on an appo in the home list: add a shortcut, invite others
 * or delete the appo. The tapped entry is handed to the listener as its view (the caller tells
 * entries apart by id) and the sheet closes. The suppression is there because the non-default
 * constructor breaks recreation after a restore: the platform needs a no-argument constructor,
 * which this class lacks.
 */
@SuppressLint("ValidFragment")
public class AppoItemMenuDialogFragment extends BottomSheetDialogFragment {
    private final LocalAppo localAppo;
    private OnMenuItemClickListner onMenuItemClickListner;

    /**
     * The activity is not kept: the sheet uses its own host once shown.
     */
    public AppoItemMenuDialogFragment(FragmentActivity activity, LocalAppo localAppo) {
        this.localAppo = localAppo;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_appo_item_menu, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView txt_title = view.findViewById(R.id.txt_title);
        txt_title.setText(localAppo.name);

        int[] ids = {R.id.lnr_addShortcut, R.id.lnr_invite, R.id.lnr_delete};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMenuItemClickListner != null) onMenuItemClickListner.onClick(v);
                    dismiss();
                }
            });
        }
    }

    public void setOnMenuItemClickListner(OnMenuItemClickListner onMenuItemClickListner) {
        this.onMenuItemClickListner = onMenuItemClickListner;
    }

    public interface OnMenuItemClickListner {
        void onClick(View view);
    }
}
