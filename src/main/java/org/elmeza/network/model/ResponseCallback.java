/*
 * A base Retrofit callback that routes every outcome to onSuccess, onError or onCanceled. A 2xx
 * response passes its body to onSuccess. Other HTTP statuses have their error body parsed into an
 * ErrorResult with the HTTP code set, and fall back to a generic error. Transport failures are
 * checked first for cancellation; an unknown host then gives the no-connection code and any other
 * failure a generic one. Failures are logged to Crashlytics.
 */
package org.elmeza.network.model;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.UnknownHostException;

import org.elmeza.R;
import org.elmeza.app.ElmezaApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base RetroFit Response Callback
 */
public abstract class ResponseCallback<T> implements Callback<T> {
    /**
     * These codes go into the ErrorResult type field, not its HTTP code.
     */
    private static final String NO_CONNECTION_ERROR_CODE = "-1";
    private static final String GENERIC_ERROR_CODE = "500";

    private static final String RETROFIT_CANCELED_MESSAGE = "canceled";
    private static final String RETROFIT_CANCELED_LOG_MESSAGE = "Request canceled";
    /**
     * Resolved when the class is first loaded, so the application instance must exist before any
     * subclass is used.
     */
    private static final String RETROFIT_NO_INTERNET_CONNECTION_MESSAGE = ElmezaApplication.getInstance().
            getString(R.string.retro_no_internet_connection_message);

    private final boolean mShowProgress;

    public ResponseCallback() {
        this(true);
    }

    public ResponseCallback(boolean showProgress) {
        mShowProgress = showProgress;
    }

    /**
     * The url argument is the request's toString, giving a log line of the form "<request> ,
     * Error: <message>".
     */
    private void logError(final String message, final String url) {
        String logMessage = String.format("%s , Error: %s", url, message);
        FirebaseCrashlytics.getInstance().log(logMessage);
    }

    /**
     * on Success method returns typed Response body
     */
    public abstract void onSuccess(T response);

    /**
     * implement when failed to retrieve result
     */
    protected abstract void onError(ErrorResult errorResult);

    protected void onCanceled() {
        // NO-OP
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            // isSuccessful covers codes 200 to 299; a null body, for example on an empty response,
            // is passed through as null.
            onSuccess(response.body());
        } else {
            String eStr = null;
            try {
                eStr = response.errorBody().string();
                Gson gson = new GsonBuilder()
                        .registerTypeAdapter(ErrorResult.class, new ErrorResult.ErrorResultDeserializer())
                        .create();
                // A null result means the deserializer could not read the body's shape, so a
                // generic error carrying the request text is used instead.
                ErrorResult result = gson.fromJson(eStr, ErrorResult.class);
                if (result == null) {
                    result = new ErrorResult(GENERIC_ERROR_CODE,
                            ElmezaApplication.getAppContext().getString(R.string.retro_generic_error_message),
                            call.request().toString());
                }
                // The HTTP code is set on both parsed and defaulted results, but not in the two
                // catch branches below, where it stays 0.
                result.setHttpCode(response.code());
                onError(result);
            } catch (IOException e) {
                logError(e.toString(), call.request().toString());
                onError(new ErrorResult(GENERIC_ERROR_CODE,
                        ElmezaApplication.getAppContext().getString(R.string.retro_generic_error_message),
                        call.request().toString()));
            } catch (JsonSyntaxException e) {
                logError(e.toString(), call.request().toString());
                onError(new ErrorResult(GENERIC_ERROR_CODE,
                        eStr, call.request().toString()));
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // A canceled call is recognised by its message ignoring case, and it is neither logged nor
        // reported as an error; a null message never matches.
        if (RETROFIT_CANCELED_MESSAGE.equalsIgnoreCase(t.getMessage())) {
            onCanceled();
            return;
        }

        logError(t.getMessage(), call.request().toString());

        // An UnknownHostException means the host name could not be resolved, which is reported as
        // having no connection.
        if (t instanceof UnknownHostException) {
            onError(new ErrorResult(NO_CONNECTION_ERROR_CODE,
                    RETROFIT_NO_INTERNET_CONNECTION_MESSAGE,
                    call.request().toString()));
        } else {
            // The throwable's message is used as is and may be null.
            onError(new ErrorResult(GENERIC_ERROR_CODE, t.getMessage(), call.request().toString()));
        }
    }

}
