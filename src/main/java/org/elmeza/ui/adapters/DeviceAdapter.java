/*
 * Shows devices in a RecyclerView, one row per DeviceResponse, with an icon, a name, a last-sync
 * line and an optional coloured battery level. onCreateViewHolder inflates a DeviceTitleBinding
 * and wraps it in a DeviceViewHolder. onBindViewHolder takes the item at the position and passes
 * it to the holder's bind, which fills every view of the row. The adapter reads the list it was
 * given and never changes it.
 */
package org.elmeza.ui.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import org.elmeza.app.R;
import org.elmeza.app.databinding.DeviceTitleBinding;
import org.elmeza.network.model.response.DeviceResponse;
import org.elmeza.utils.DateFormatUtils;

public class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public class DeviceViewHolder extends RecyclerView.ViewHolder {

        private DeviceTitleBinding binding;

        public DeviceViewHolder(DeviceTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Maps the battery label to a colour, ignoring case: "High" or "high" gives green and
         * "Medium" gives yellow. Any other text, for example "Low" or an empty string, gives the
         * watermelon colour.
         */
        private int batteryColor(Context mContext, String batteryLevel) {
            int color;
            if (batteryLevel.equalsIgnoreCase("High")) {
                color = ContextCompat.getColor(mContext, R.color.green);
            } else if (batteryLevel.equalsIgnoreCase("Medium")) {
                color = ContextCompat.getColor(mContext, R.color.graphYellow);
            } else {
                color = ContextCompat.getColor(mContext, R.color.watermelon);
            }
            return color;
        }

        public void bind(final DeviceResponse device, int position) {

            // Picasso loads the image asynchronously and shows the placeholder until the image
            // arrives.
            Picasso.get().load(device.getImageUrl())
                    .placeholder(R.drawable.ic_device_placeholder)
                    .into(binding.imageDeviceIcon);

            binding.textName.setText(device.getDeviceVersion());

            // The last-sync text uses the current time at binding, not a value taken from the
            // device.
            String reportDate = DateFormatUtils.formatDate(System.currentTimeMillis());

            binding.textLastSync.setText(String.format(binding.textLastSync.getContext().getString(R.string.last_sync_message), reportDate));

            // A null battery hides the whole line. Setting GONE in the other branch matters
            // because a recycled row may still show the previous device's battery.
            if (device.getBattery() != null) {
                String displText = String.format(binding.textBatteryLevel.getContext().getString(R.string.battery_level), device.getBattery());
                int color = batteryColor(binding.textBatteryLevel.getContext(), device.getBattery());

                // Colour only the battery level part of the text
                int beginIndex = displText.indexOf(device.getBattery());
                // The span covers the first place the label occurs in the formatted text. For a
                // text such as "Battery: High", beginIndex is 9 and endIndex is 13.
                int endIndex = beginIndex + device.getBattery().length();

                SpannableString spannable = new SpannableString(displText);
                spannable.setSpan(new ForegroundColorSpan(color), beginIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.textBatteryLevel.setText(spannable);
                binding.textBatteryLevel.setVisibility(View.VISIBLE);
            } else {
                binding.textBatteryLevel.setVisibility(View.GONE);
            }

        }
    }

    private final String TAG = DeviceAdapter.class.getSimpleName();

    private final List<DeviceResponse> mItemList;

    public DeviceAdapter(List<DeviceResponse> itemList) {
        mItemList = itemList;
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        DeviceViewHolder viewHolder = (DeviceViewHolder) holder;
        DeviceResponse item = mItemList.get(position);
        viewHolder.bind(item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DeviceTitleBinding binding = DeviceTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DeviceViewHolder(binding);
    }
}
