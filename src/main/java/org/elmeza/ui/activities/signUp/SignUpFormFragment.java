/*
 * Collects first name, last name, email and password, validates each field as the user types and
 * passes the credentials to the host activity. Each field's TextWatcher pushes its text into a
 * PublishSubject, and a debounced subscription validates it on the main thread once typing pauses,
 * updating that field's flag and error label and then the Create Account button. The button is
 * enabled only when all four flags are true and the terms checkbox is checked. submitForm
 * validates all four again synchronously before calling onCredentialsEntered. Subscriptions live
 * from onCreateView to onDestroyView.
 */
package org.elmeza.ui.activities.signUp;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.concurrent.TimeUnit;

import org.elmeza.app.R;
import org.elmeza.app.databinding.SignupFormBinding;
import org.elmeza.interfaces.SignUpListener;
import org.elmeza.managers.UserPreferences;
import org.elmeza.utils.SpaceInputFilter;
import org.elmeza.utils.ValidationUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

public class SignUpFormFragment extends Fragment {

    /**
     * Bundle key for the parent flag; when true the name and email fields show parent hints.
     */
    public static String KEY_PARENT = "KEY_PARENT";
    private SignupFormBinding binding;
    private String mMinAge;
    private boolean isParent;

    /**
     * Per-field results of the latest validation; all start false, so the button stays off until
     * each field has passed once.
     */
    private boolean firstNameValid = false;
    private boolean lastNameValid = false;
    private boolean emailValid = false;
    private boolean passwordValid = false;

    private SignUpListener mListener;

    private final String TAG = SignUpFormFragment.class.getSimpleName();

    private PublishSubject<String> firstNameSubject;
    private PublishSubject<String> lastNameSubject;
    private PublishSubject<String> emailSubject;
    private PublishSubject<String> passwordSubject;

    /**
     * Holds the four debounced subscriptions so onDestroyView can drop them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Pause after the last keystroke before a field is validated; typing a, b and c within 800 ms
     * of each other validates only abc, once.
     */
    private int validationCountdown = 800; // in miliseconds

    private void submitForm() {
        String firstName = binding.firstNameEditText.getText().toString();
        String lastName = binding.lastNameEditText.getText().toString();
        String email = binding.emailEditText.getText().toString();
        String password = binding.passwordEditText.getText().toString();

        // Validates all four synchronously because a debounced check may still be pending when the
        // button is tapped, e.g. if the text changed less than 800 ms ago.
        try {
            validateFirstName(firstName);
            validateLastName(lastName);
            validateEmail(email);
            validatePassword(password);
        } catch (Exception e) {
            return;
        }
        // Terms acceptance is not checked here; it only takes effect through the button's enabled
        // state.
        if (!firstNameValid || !lastNameValid || !emailValid || !passwordValid) {
            return;
        }

        mListener.onCredentialsEntered(firstName, lastName, email, password);
    }

    public SignUpFormFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // SignUpListener.
        mListener = (SignUpListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.signup_form_fragment, container, false);
        View view = binding.getRoot();
        mMinAge = UserPreferences.getInstance().getMinimumAge();

        // initialize the subjects
        firstNameSubject = PublishSubject.create();
        lastNameSubject = PublishSubject.create();
        emailSubject = PublishSubject.create();
        passwordSubject = PublishSubject.create();

        // debounce them
        disposables.add(firstNameSubject.debounce(validationCountdown, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(string -> {
                    validateFirstName(string);
                }));
        disposables.add(lastNameSubject.debounce(validationCountdown, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(string -> {
                    validateLastName(string);
                }));
        disposables.add(emailSubject.debounce(validationCountdown, TimeUnit.MILLISECONDS)
                .distinctUntilChanged().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(string -> {
                    validateEmail(string);
                }));
        disposables.add(passwordSubject.debounce(validationCountdown, TimeUnit.MILLISECONDS)
                .distinctUntilChanged().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(string -> {
                    validatePassword(string);
                }));

        // The terms string is parsed as HTML and given LinkMovementMethod so links in it respond
        // to taps.
        binding.termsTextView.setText(Html.fromHtml(getString(R.string.signup_agree_to_terms)));
        binding.termsTextView.setMovementMethod(LinkMovementMethod.getInstance());

        binding.toolbar.backButton.setOnClickListener(v -> onBackClicked(v));
        binding.signupFormCreateAccountBtn.setOnClickListener(v -> onCreateAccountClicked(v));
        binding.checkboxTerms.setOnCheckedChangeListener((buttonView, isChecked) -> onTermsCheckedChanged(buttonView, isChecked));
        // Tapping the terms text toggles the checkbox as well.
        binding.termsTextView.setOnClickListener(v -> toggleTermsCheckbox(v));

        // Disabled until updateCreateAccountButton finds every field valid and the terms checked.
        binding.signupFormCreateAccountBtn.setEnabled(false);

        // get bundle
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(KEY_PARENT)) {
            isParent = bundle.getBoolean(KEY_PARENT);
        }

        // parents get different hints
        if (isParent) {
            binding.firstNameEditText.setHint(R.string.parent_first_name_hint);
            binding.lastNameEditText.setHint(R.string.parent_last_name_hint);
            binding.emailEditText.setHint(R.string.parent_email_hint);
        }

        // adding textwatchers to edittexts (to validate!)
        binding.firstNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                firstNameSubject.onNext(s.toString());
            }
        });

        binding.lastNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                lastNameSubject.onNext(s.toString());
            }
        });

        binding.emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                emailSubject.onNext(s.toString());
            }
        });

        binding.passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                passwordSubject.onNext(s.toString());
            }
        });


        // setFilters replaces any filters the email field already had with the one from
        // SpaceInputFilter.createSpaceFilter.
        InputFilter inputFilter = SpaceInputFilter.createSpaceFilter();
        binding.emailEditText.setFilters(new InputFilter[] { inputFilter });

        return view;
    }

    @Override
    public void onDestroyView() {
        // clear, not dispose, keeps the final CompositeDisposable usable; a disposed one would
        // dispose the subscriptions added when the view is recreated as soon as they arrive.
        disposables.clear();
        super.onDestroyView();
    }

    private void validateFirstName(String string) throws Exception {
        // A name fails if it is shorter than the name_min_length resource or
        // ValidationUtils.isValidName rejects it; both cases show the same message.
        int minNameLength = getResources().getInteger(R.integer.name_min_length);
        if (string.length() < minNameLength || !ValidationUtils.isValidName(string)) {
            binding.firstNameFloatingLabel.setError(getString(R.string.name_length_error));
            firstNameValid = false;
        } else {
            firstNameValid = true;
            binding.firstNameFloatingLabel.setError("");
        }
        // Each validator ends by refreshing the button, so any result change is reflected at once.
        updateCreateAccountButton();
    }

    private void validateLastName(String string) throws Exception {
        int minNameLength = getResources().getInteger(R.integer.name_min_length);

        if (string.length() < minNameLength || !ValidationUtils.isValidName(string)) {
            binding.lastNameFloatingLabel.setError(getString(R.string.last_name_length_error));
            lastNameValid = false;
        } else {
            lastNameValid = true;
            binding.lastNameFloatingLabel.setError("");
        }
        updateCreateAccountButton();
    }

    private void validateEmail(String string) throws Exception {

        // Email validity rests entirely on ValidationUtils.isValidEmail.
        if (!ValidationUtils.isValidEmail(string)) {
            binding.emailFloatingLabel.setError(getString(R.string.email_validation_fail));
            emailValid = false;
        } else {
            emailValid = true;
            binding.emailFloatingLabel.setError("");
        }
        updateCreateAccountButton();
    }

    private void validatePassword(String string) throws Exception {
        int minPasswordLength = getResources().getInteger(R.integer.password_min_length);
        // Only length is checked; the error text is filled with the same minimum through
        // String.format.
        if (string.length() < minPasswordLength) {
            binding.passwordFloatingLabel.setError(String.format(getString(R.string.password_min_length), getResources().getInteger(R.integer.password_min_length)));
            passwordValid = false;
        } else {
            passwordValid = true;
            binding.passwordFloatingLabel.setError("");
        }
        updateCreateAccountButton();
    }

    private void onBackClicked(View v) {
        mListener.onSignUpStarted();
    }

    private void onCreateAccountClicked(View v) {
        submitForm();
    }

    private void onTermsCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        updateCreateAccountButton();
    }

    private void toggleTermsCheckbox(View v) {
        // Flips the checkbox, which also fires onTermsCheckedChanged.
        binding.checkboxTerms.setChecked(!binding.checkboxTerms.isChecked());
        updateCreateAccountButton();
    }

    private void updateCreateAccountButton() {
        // All five conditions must hold; any failing one disables the button.
        if (firstNameValid && lastNameValid && emailValid && passwordValid && binding.checkboxTerms.isChecked()) {
            binding.signupFormCreateAccountBtn.setEnabled(true);
        } else {
            binding.signupFormCreateAccountBtn.setEnabled(false);
        }
    }
}
