package io.zalnoria.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.zalnoria.R;

/**
 * Shows the server's message after the survey answers were accepted. Its button closes the
 * survey screen with RESULT_OK, which makes the survey list (request 205) reload. It cannot be
 * swiped or backed away, so the result is always delivered.
 */
public class AnswerBottomSheet extends BottomSheetDialogFragment {

    /**
     * The message is kept in the arguments, so a sheet that the system rebuilds through the
     * no-argument constructor shows it again.
     */
    public AnswerBottomSheet(String message) {
        Bundle args = new Bundle();
        args.putString("message", message);
        setArguments(args);
        setCancelable(false);
    }

    public AnswerBottomSheet() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_answer, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView txt_message = view.findViewById(R.id.txt_message);
        MaterialButton btn_ok = view.findViewById(R.id.btn_ok);
        txt_message.setText(getArguments().getString("message"));
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        });
    }
}
