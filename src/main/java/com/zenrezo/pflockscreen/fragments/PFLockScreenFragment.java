/*
 * Builds the keypad in code and keeps the digits typed so far in the code field. Every key goes
 * through onKey, which hands a full code to onCodeEntered and then starts over. All setters must
 * run before the view is created, because onCreateView reads the configuration at once and
 * onCodeEntered calls whichever listener the mode needs. In create mode with validation, firstCode
 * carries the first entry between the two rounds.
 */
package com.zenrezo.pflockscreen.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.peltanor.callrecorder.forandroid.R;
import com.zenrezo.pflockscreen.PFFLockScreenConfiguration;
import com.zenrezo.pflockscreen.security.PFSecurityManager;

/**
 * The PIN pad. In MODE_CREATE it takes a new code, a second time when newCodeValidation asks for
 * it, stores it and reports it encoded; in MODE_AUTH it checks the typed code against the encoded
 * one it was given.
 */
public class PFLockScreenFragment extends Fragment {

    public interface OnPFLockScreenCodeCreateListener {
        void onCodeCreated(String encodedCode);

        void onNewCodeValidationFailed();
    }

    public interface OnPFLockScreenLoginListener {
        void onCodeInputSuccessful();

        void onPinLoginFailed();
    }

    private OnPFLockScreenCodeCreateListener codeCreateListener;
    private OnPFLockScreenLoginListener loginListener;
    private View.OnClickListener onLeftButtonClickListener;
    private String encodedPinCode = "";
    private PFFLockScreenConfiguration configuration;
    private String code = "";
    /**
     * Null until the first entry of a validated new code arrives. It is set back to null when the
     * second entry differs.
     */
    private String firstCode;
    private TextView titleView;
    private TextView codeView;

    public void setCodeCreateListener(OnPFLockScreenCodeCreateListener listener) {
        codeCreateListener = listener;
    }

    public void setLoginListener(OnPFLockScreenLoginListener listener) {
        loginListener = listener;
    }

    public void setOnLeftButtonClickListener(View.OnClickListener listener) {
        onLeftButtonClickListener = listener;
    }

    public void setEncodedPinCode(String encodedPinCode) {
        this.encodedPinCode = encodedPinCode;
    }

    public void setConfiguration(PFFLockScreenConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lock_screen_pf, container, false);
        titleView = view.findViewById(R.id.pf_title);
        codeView = view.findViewById(R.id.pf_code);
        titleView.setText(configuration.title);
        TextView leftButton = view.findViewById(R.id.pf_left_button);
        leftButton.setText(configuration.leftButtonText);
        leftButton.setOnClickListener(onLeftButtonClickListener);
        GridLayout keypad = view.findViewById(R.id.pf_keypad);
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", getString(R.string.delete)};
        for (String key : keys) {
            Button button = new Button(requireContext());
            button.setText(key);
            // The blank key is disabled, so only digits and the delete label ever reach onKey.
            button.setEnabled(!key.isEmpty());
            button.setOnClickListener(v -> onKey(key));
            keypad.addView(button);
        }
        showCode();
        return view;
    }

    public void onKey(String key) {
        // A key that is not exactly one character removes the last digit, and does nothing when
        // the code is empty. Digits typed beyond codeLength are dropped.
        if (key.length() != 1) {
            code = code.isEmpty() ? code : code.substring(0, code.length() - 1);
        } else if (code.length() < configuration.codeLength) {
            code += key;
        }
        showCode();
        // With codeLength 4, the fourth digit makes the code full. It is handed on, then cleared
        // and redrawn empty, ready for the next try.
        if (code.length() == configuration.codeLength) {
            onCodeEntered(code);
            code = "";
            showCode();
        }
    }

    private void onCodeEntered(String entered) {
        // In check mode, the typed code is hashed just as a stored code is, then compared with the
        // encoded code given through setEncodedPinCode.
        if (configuration.mode == PFFLockScreenConfiguration.MODE_AUTH) {
            if (PFSecurityManager.encodePin(entered).equals(encodedPinCode)) {
                loginListener.onCodeInputSuccessful();
            } else {
                loginListener.onPinLoginFailed();
            }
        } else if (configuration.newCodeValidation && firstCode == null) {
            firstCode = entered;
            titleView.setText(configuration.newCodeValidationTitle);
        } else if (!configuration.newCodeValidation || entered.equals(firstCode)) {
            String encoded = PFSecurityManager.encodePin(entered);
            PFSecurityManager.savePinCode(requireContext(), encoded);
            codeCreateListener.onCodeCreated(encoded);
        } else {
            // On a mismatch, the first entry is dropped and the title restored, so the whole
            // create flow starts over.
            firstCode = null;
            titleView.setText(configuration.title);
            codeCreateListener.onNewCodeValidationFailed();
        }
    }

    /**
     * Draws codeLength marks separated by spaces: one kind of mark for each typed digit and
     * another for each remaining place. For example, length 4 with two digits typed gives two of
     * the first kind, then two of the second.
     */
    private void showCode() {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < configuration.codeLength; i++) {
            dots.append(i < code.length() ? "\u25CF " : "\u25CB ");
        }
        codeView.setText(dots.toString().trim());
    }
}
