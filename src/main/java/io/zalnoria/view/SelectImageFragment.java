/*
 * Shows a bottom sheet with a three-column grid of images for one survey question, lets the user
 * capture a new photo, and uploads it. onViewCreated builds the adapter first, then adds an
 * optional capture tile, the question's local images and its stored server filenames, in that
 * order. A captured photo comes back through onActivityResult, where it is resized if large,
 * rotated and compressed, added as a tile and passed to sendImageToServer. While an upload runs,
 * the close button is disabled and the sheet cannot be canceled. About a second after the sheet
 * closes, the question object, replaced after each successful save, is handed to the
 * OnDismissListener.
 */
package io.zalnoria.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.BitmapCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.mapbox.mapboxsdk.Mapbox;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.app.App;
import io.zalnoria.database.entity.LocalImage;
import io.zalnoria.help.Helper;
import io.zalnoria.help.ServerErrorHandler;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.SurveySaver;
import io.zalnoria.help.constant.RequestCode;
import io.zalnoria.holder.ItemHolder;
import io.zalnoria.holder.SelectImageHolder;
import io.zalnoria.holder.SelectedImageHolder;
import io.zalnoria.model.ImageUploadResult;
import io.zalnoria.model.Survey;
import io.zalnoria.service.APIService;
import io.zalnoria.service.MainServiceGenerator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The lint check for a default-constructible fragment is suppressed because this class has only a
 * constructor that takes arguments.
 */
@SuppressLint("ValidFragment")
public class SelectImageFragment extends BottomSheetDialogFragment {
    private static final String TAG = "SelectImageFragment";
    /**
     * Assigned only in changeDialogState, which first runs from the show listener; the upload code
     * calls setCancelable on it, so uploads expect the sheet to have been shown.
     */
    private BottomSheetDialog sheetDialog;
    private RecyclerView recycler;
    private ImageView img_close;
    private MainAdapter adapter;
    /**
     * Together with answered and editable, this decides in selectImage whether the capture tile is
     * offered.
     */
    private final int total_answers;
    private final boolean answered;
    private final boolean editable;
    private final String surveyId;
    private final String taskId;
    /**
     * Not final because each successful local save replaces it with the returned question, and the
     * dismiss listener receives whichever object it holds at that moment.
     */
    private Survey.Groups.Questions question;
    private OnDismissListener onDismissListener;

    /**
     * Only stores the values; the views and the adapter are built later, in onViewCreated.
     */
    public SelectImageFragment(String surveyId, String ws_task_id, Survey.Groups.Questions question, boolean answered, boolean editable, int total_answers) {
        this.surveyId = surveyId;
        this.taskId = ws_task_id;
        this.question = question;
        this.answered = answered;
        this.editable = editable;
        this.total_answers = total_answers;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The close control is the view with id img_save. Its enabled flag marks whether an upload
        // is in progress, and it is toggled by disableCloseBtn and enableCloseBtn.
        img_close = view.findViewById(R.id.img_save);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed only while no upload holds the button disabled.
                if (img_close.isEnabled()) {
                    dismiss();
                } else {
                    Toast.makeText(App.context, "در حال آپلود و ذخیره سازی تصویر...", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Order matters: the adapter must exist before selectImage and showImages call addItem,
        // and the capture tile, when added, becomes the first cell of the grid.
        initRecyclerView(view);
        selectImage();
        showImages();
    }

    /**
     * Adds one tile for each filename already stored on the question. These LocalImage objects
     * carry surveyId and filename but no local image path or imageId, unlike the entries from
     * localImages.
     */
    private void showImages() {
        if (question.images == null) return;
        for (String image : question.images) {
            LocalImage localImage = new LocalImage();
            localImage.questionId = question.id;
            localImage.surveyId = surveyId;
            localImage.filename = image;
            SelectedImageHolder holder = new SelectedImageHolder(localImage);
            adapter.addItem(holder);
        }
    }


    /**
     * Acts only on a successful capture with CAPTURE_IMAGE; canceled captures and other request
     * codes fall through untouched. The photo's location is read from the static
     * SelectImageHolder.imageFile, which the capture tile is expected to have set before launching
     * the camera.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCode.CAPTURE_IMAGE) {
            File imageFile = SelectImageHolder.imageFile;
            Uri imageUri = Uri.fromFile(SelectImageHolder.imageFile);
            try {
                Bitmap bitmap = Helper.getBitmapImage(getContext(), imageUri);
                // getAllocationByteCount divided by 1000 gives roughly kilobytes, so only bitmaps
                // above about 1 MB in memory are resized with 50. For example, a 4000x3000
                // ARGB_8888 bitmap uses 48,000,000 bytes; 48000 is greater than 1000, so it is
                // resized.
                if (BitmapCompat.getAllocationByteCount(bitmap) / 1000 > 1000) {
                    bitmap = Helper.resizeBitmap(bitmap, 50);
                }
                // Rotation and compression run on every capture, resized or not, and the uri
                // returned by compressBitmap replaces imageUri for the tile.
                bitmap = Helper.rotateImage(bitmap, imageUri);
                imageUri = Helper.compressBitmap(getContext(), bitmap, imageUri, 50);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getContext(), "خطا در دریافت تصویر", Toast.LENGTH_SHORT).show();
            }
            LocalImage localImage = new LocalImage();
            localImage.questionId = question.id;
            // The tile shows the local path. surveyId is not set here, and imageId and filename
            // are filled in only after the server accepts the upload.
            localImage.image = imageUri.getPath();
            SelectedImageHolder holder = new SelectedImageHolder(localImage);
            adapter.addItem(holder);

            // Uploads the File taken from SelectImageHolder before processing. The same localImage
            // and holder go along so the callback can complete the record and update this tile.
            sendImageToServer(imageFile, localImage, holder);
        }
    }


    /**
     * Marks the tile busy and locks the sheet before any other work. The offline, rejected-result,
     * error-response and network-failure paths each hide the progress, show the tile's error and
     * unlock the sheet. Only the success path goes through the local save first and unlocks later.
     */
    private void sendImageToServer(File img, LocalImage localImage, SelectedImageHolder holder) {

        holder.showProgress();
        disableCloseBtn();

        Toast.makeText(App.context, "در حال آپلود و ذخیره سازی تصویر...", Toast.LENGTH_LONG).show();
        sheetDialog.setCancelable(false);

        // Connectivity is checked before any request is built; when offline, nothing is sent and
        // the sheet is unlocked at once.
        if (!Helper.isOnline(getContext())) {
            Toast.makeText(getContext(), "لطفاً از وضعیت اینترنت خود مطمئن شوید.", Toast.LENGTH_SHORT).show();
            holder.hideProgress();
            holder.showError();
            sheetDialog.setCancelable(true);
            enableCloseBtn();
            return;
        }

        // The stored token is sent as a bearer header; if the preference lookup returns null, the
        // header text becomes "Bearer null".
        String token = "Bearer " + SharedPreference.getString(getContext(), "token", null);
        // The file goes in the multipart field "file" under its own name, with a JPEG media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), img);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", img.getName(), requestBody);
        // A fresh service for the upload host is created on every upload.
        APIService service = MainServiceGenerator.createService(APIService.class, "https://uploads.example/");
        Call<ImageUploadResult> call = service.sendSurveyImage(token, part);

        call.enqueue(new Callback<ImageUploadResult>() {
            @Override
            public void onResponse(Call<ImageUploadResult> call, Response<ImageUploadResult> response) {
                if (response.isSuccessful()) {
                    ImageUploadResult result = response.body();
                    // Only the first entry of result is read, for the server's image id and stored
                    // filename.
                    if (result != null && result.success) {
                        localImage.imageId = result.result.get(0).id;
                        localImage.filename = result.result.get(0).filename;

                        // The save is started with execute and reports the updated question
                        // through onPostExecute; the sheet stays locked until that report and the
                        // delay below have both passed.
                        SurveySaver.SaveSurveyImage localTask = new SurveySaver.SaveSurveyImage(surveyId, taskId) {
                            @Override
                            public void onPostExecute(Survey.Groups.Questions questions) {
                                super.onPostExecute(questions);
                                // The unlock waits another 2000 ms after the save reports back,
                                // and question is replaced only when this delayed block runs.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        question = questions;
                                        holder.hideProgress();
                                        holder.hideError();
                                        sheetDialog.setCancelable(true);
                                        enableCloseBtn();
                                        Toast.makeText(App.context, "تصویر با موفقیت ارسال شد", Toast.LENGTH_SHORT).show();
                                    }
                                }, 2000);
                            }
                        };
                        localTask.execute(localImage);
                    } else {
                        holder.hideProgress();
                        holder.showError();
                        sheetDialog.setCancelable(true);
                        enableCloseBtn();
                        // A server error dialog appears only when a body was parsed and the
                        // fragment still has an activity; a null body just marks the tile as
                        // failed.
                        if (result != null && getActivity() != null) {
                            ServerErrorHandler.makeError((Activity) getContext(), result.errorCode).show();
                        }
                    }
                } else {

                    // For a non-success reply, the error body is parsed as the same result type to
                    // get errorCode. Any parse or dialog failure is caught and logged, and the
                    // tile and sheet are still reset below.
                    try {
                        Gson gson = new Gson();
                        ImageUploadResult result = gson.fromJson(response.errorBody().charStream(), ImageUploadResult.class);
                        ServerErrorHandler.makeError((Activity) getContext(), result.errorCode).show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    holder.hideProgress();
                    holder.showError();
                    sheetDialog.setCancelable(true);
                    enableCloseBtn();
                }
            }

            @Override
            public void onFailure(Call<ImageUploadResult> call, Throwable t) {
                holder.hideProgress();
                holder.showError();
                sheetDialog.setCancelable(true);
                enableCloseBtn();

                t.printStackTrace();
                // The toast uses the application context obtained from Mapbox rather than the
                // fragment's context.
                Toast.makeText(Mapbox.getApplicationContext(), Mapbox.getApplicationContext().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Greys out and disables the close icon; the click handler on that icon checks this enabled
     * flag.
     */
    private void disableCloseBtn() {
        img_close.setEnabled(false);
        img_close.setColorFilter(img_close.getContext().getResources().getColor(R.color.md_grey_300));
    }

    /**
     * Restores the green tint and re-enables closing once an upload path ends, whether it
     * succeeded or failed.
     */
    private void enableCloseBtn() {
        img_close.setEnabled(true);
        img_close.setColorFilter(img_close.getContext().getResources().getColor(R.color.green));
    }

    /**
     * Adds the capture tile when there are no answers and the question is not marked answered, or
     * when there are answers and it is editable. For example, total_answers 0 with answered true
     * gives no tile, and total_answers 3 with editable false gives none either. It then adds a
     * tile for each entry in question.localImages.
     */
    private void selectImage() {
        if (total_answers == 0) {
            if (!answered) {

                SelectImageHolder holder = new SelectImageHolder(getActivity());
                holder.setOnSelectImageListener(new SelectImageHolder.OnSelectImageListener() {
                    @Override
                    public void onSelect(Intent intent) {
                        // Started from the fragment so that the result returns to this fragment's
                        // onActivityResult under CAPTURE_IMAGE.
                        startActivityForResult(intent, RequestCode.CAPTURE_IMAGE);
                    }
                });
                adapter.addItem(holder);
            }
        } else {
            if (editable) {
                SelectImageHolder holder = new SelectImageHolder(getActivity());
                holder.setOnSelectImageListener(new SelectImageHolder.OnSelectImageListener() {
                    @Override
                    public void onSelect(Intent intent) {
                        startActivityForResult(intent, RequestCode.CAPTURE_IMAGE);
                    }
                });
                adapter.addItem(holder);
            }
        }
        if (question.localImages != null) {
            for (LocalImage image : question.localImages) {
                SelectedImageHolder holder = new SelectedImageHolder(image);
                adapter.addItem(holder);
            }
        }
    }


    /**
     * Sets up a three-column grid. The adapter starts on an empty list that the other methods fill
     * through addItem.
     */
    private void initRecyclerView(View view) {
        recycler = view.findViewById(R.id.recycler);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recycler.setLayoutManager(layoutManager);


        List<ItemHolder> itemHolders = new ArrayList<>();
        adapter = new MainAdapter(itemHolders);
        recycler.setAdapter(adapter);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_select_image, container, false);
        return view;
    }

    /**
     * Lets the sheet resize for the soft keyboard and expands it fully once it is shown; that show
     * callback is also where sheetDialog is first assigned.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                changeDialogState(dialog, BottomSheetBehavior.STATE_EXPANDED);
            }
        });

    }

    /**
     * Caches the dialog in sheetDialog as a side effect. design_bottom_sheet is the Material
     * container whose BottomSheetBehavior sets the expanded or collapsed state.
     */
    private void changeDialogState(@NonNull DialogInterface dialog, @NonNull int state) {
        sheetDialog = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet = sheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior.from(bottomSheet).setState(state);
    }


    /**
     * After a 1000 ms delay, collapses the sheet and passes the current question, including any
     * images saved in this session, to the listener if one is set.
     */
    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                changeDialogState(dialog, BottomSheetBehavior.STATE_COLLAPSED);
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(question);
                }

            }
        }, 1000);
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }


    /**
     * The callback receives the question as it stands after the sheet closes.
     */
    public interface OnDismissListener {

        void onDismiss(Survey.Groups.Questions question);
    }

}
