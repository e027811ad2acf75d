/*
 * Plays a video from a URL with a caption below it, both passed as intent extras. The static
 * startActivity packs them under "url" and "title", the same keys getIntentData reads, and
 * onCreate reads them before initViews sets the video source and caption text.
 */
package io.zalnoria.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import io.zalnoria.R;
import io.zalnoria.help.themeSetting.ThemeSelector;
import io.zalnoria.help.themeSetting.ThemeTypes;

public class VideoActivity extends ManagementActivity {
	private String videoUrl;
	private String videoCaption;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new ThemeSelector().chooseTheme(ThemeTypes.ZALNORIA_THEME, this);
		getIntentData();
		setContentView(R.layout.activity_video);

		initViews();
	}

	private void getIntentData() {
		Bundle bundle = getIntent().getExtras();
		videoUrl = bundle.getString("url");
		videoCaption = bundle.getString("title");
	}

	private void initViews() {
		VideoView videoView = findViewById(R.id.videoView);
		TextView txt_caption = findViewById(R.id.txt_caption);

		// The MediaController is attached only once the player is prepared, so the playback
		// controls appear only after the video is ready to play.
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mediaPlayer) {
				MediaController mediaController = new MediaController(VideoActivity.this);
				mediaController.setAnchorView(videoView);
				mediaController.setMediaPlayer(videoView);
				videoView.setMediaController(mediaController);
			}
		});
		videoView.setVideoURI(Uri.parse(videoUrl));
		videoView.requestFocus();
		// start is called right after setting the URI; VideoView begins playback once preparation
		// completes.
		videoView.start();
		txt_caption.setText(videoCaption);
	}

	public static void startActivity(AppCompatActivity activity, String url, String caption) {
		Intent intent = new Intent(activity, VideoActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", caption);
		activity.startActivity(intent);
	}

}
