/*
 * Shows each resource id in the array as an image in a RecyclerView and keeps at most one selected
 * position, whose item shows the outline view. A tap records the tapped position as the selection,
 * rebinds the old and new items so only the new one is outlined, then reports the position and
 * resource id to the listener. clearSelection rebinds the old item with nothing selected.
 * mSelectedPosition is the state that onBindViewHolder and the holders share.
 */
package org.elmeza.ui.adapters.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.elmeza.app.databinding.ProfileItemBinding;
import org.elmeza.interfaces.OnItemClickListener;

/**
 * Grid of avatar images. A tap outlines the tapped image and reports it to the listener.
 */
public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.AvatarViewHolder> {

    private final Context mContext;
    private final Integer[] mImageIDs;
    private final OnItemClickListener mListener;
    /**
     * NO_POSITION means nothing is selected, so no bound item matches it.
     */
    private int mSelectedPosition = RecyclerView.NO_POSITION;

    public ProfileAdapter(Context context, Integer[] imageIDs, OnItemClickListener listener) {
        mContext = context;
        mImageIDs = imageIDs;
        mListener = listener;
    }

    /**
     * Removes the outline from the selected image.
     */
    public void clearSelection() {
        int previous = mSelectedPosition;
        mSelectedPosition = RecyclerView.NO_POSITION;
        // The old position is saved before the reset so its item can be rebound without the
        // outline; this is skipped when nothing was selected.
        if (previous != RecyclerView.NO_POSITION) {
            notifyItemChanged(previous);
        }
    }

    @Override
    public int getItemCount() {
        return mImageIDs.length;
    }

    @NonNull
    @Override
    public AvatarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AvatarViewHolder(ProfileItemBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AvatarViewHolder holder, int position) {
        holder.mBinding.image.setImageResource(mImageIDs[position]);
        // Visibility is set on every bind, so a recycled holder never keeps another item's
        // outline.
        holder.mBinding.selectedOutline.setVisibility(position == mSelectedPosition ? View.VISIBLE : View.GONE);
    }

    public class AvatarViewHolder extends RecyclerView.ViewHolder {
        private final ProfileItemBinding mBinding;

        AvatarViewHolder(ProfileItemBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            itemView.setOnClickListener(v -> onClicked());
        }

        private void onClicked() {
            int position = getAdapterPosition();
            // getAdapterPosition gives NO_POSITION for an item that was removed or is awaiting
            // layout; such a tap is ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            int previous = mSelectedPosition;
            mSelectedPosition = position;
            // If item 2 is selected and item 5 is tapped, both are rebound: item 2 loses the
            // outline and item 5 gains it.
            if (previous != RecyclerView.NO_POSITION) {
                notifyItemChanged(previous);
            }
            notifyItemChanged(position);
            mListener.onItemClick(position, mImageIDs[position]);
        }
    }
}
