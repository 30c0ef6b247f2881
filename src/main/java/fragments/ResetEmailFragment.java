package fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import org.elmeza.app.R;
import org.elmeza.app.databinding.ResetPasswordBinding;
import org.elmeza.interfaces.MessageListener;

/**
 * The email form of the password reset. The button hands the typed address to the host, which
 * checks it and sends the request.
 */
public class ResetEmailFragment extends Fragment {

    private ResetPasswordBinding binding;
    private MessageListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (MessageListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reset_pass, container, false);
        binding.resetPWBtn.setOnClickListener(v -> mListener.onMessageReceived(
                binding.emailEditText.getText() == null ? "" : binding.emailEditText.getText().toString().trim()));
        return binding.getRoot();
    }
}
