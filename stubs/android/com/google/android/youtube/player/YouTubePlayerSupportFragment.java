/*
 * Stand-in for the YouTube Android Player API's support fragment
 * (com.google.android.youtube.player), which no registry serves. It plays nothing: initialize
 * reports success at once with a player that keeps the video it is asked to cue (shown as text)
 * and its fullscreen state.
 */
package com.google.android.youtube.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private String mVideoId;
    private TextView mVideoView;

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new Player(), false);
    }

    /** The video the player was asked to cue, or null. */
    public String getVideoId() {
        return mVideoId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mVideoView = new TextView(inflater.getContext());
        showVideo();
        return mVideoView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mVideoView = null;
    }

    private void showVideo() {
        if (mVideoView != null) {
            mVideoView.setText(mVideoId == null ? "" : "YouTube video " + mVideoId);
        }
    }

    private class Player implements YouTubePlayer {
        private OnFullscreenListener mFullscreenListener;

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            mFullscreenListener = listener;
        }

        @Override
        public void cueVideo(String videoId) {
            mVideoId = videoId;
            showVideo();
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            if (mFullscreenListener != null) {
                mFullscreenListener.onFullscreen(fullscreen);
            }
        }
    }
}
