/*
 * Binds a list section header by showing its display text.
 */
package app.viewholders;

import androidx.recyclerview.widget.RecyclerView;

import org.elmeza.app.databinding.TextHeaderBinding;
import org.elmeza.models.SectionHeaderItem;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    private TextHeaderBinding mBinding;

    public HeaderViewHolder(TextHeaderBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    /**
     * Replaces the header text on each bind, so a recycled holder shows only the current header.
     */
    public void bind(SectionHeaderItem sectionHeaderItem) {
        mBinding.textHeader.setText(sectionHeaderItem.getDisplayText());
    }
}
