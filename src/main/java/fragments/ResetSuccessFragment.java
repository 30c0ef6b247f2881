/*
 * Inflates the reset-success layout through data binding and forwards the OK click to the host
 * activity, which acts as its MessageListener. The click is the only event it reports.
 */
package fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import org.elmeza.app.R;
import org.elmeza.app.databinding.OkButtonBinding;
import org.elmeza.interfaces.MessageListener;

/**
 * Confirms that the reset mail was sent. Its button dismisses the reset screen.
 */
public class ResetSuccessFragment extends Fragment {

    private MessageListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement MessageListener; if it does not, attaching throws a
        // ClassCastException.
        mListener = (MessageListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OkButtonBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reset_pass_success, container, false);
        // Closing the flow is left to the host; this fragment keeps no state of its own.
        binding.okButton.setOnClickListener(v -> mListener.onMessageDismissed());
        return binding.getRoot();
    }
}
