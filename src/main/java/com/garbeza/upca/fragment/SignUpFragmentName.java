/*
 * Collects the first sign-up details and hands them on. newInstance stores the prefill and
 * pass-through values as arguments. onCreateView binds the fields and fills in the names. next()
 * checks the input before replacing this step with Signuplocation. Values from the social sign-in
 * are never shown here; they are read back from the arguments only when moving on.
 */
package com.garbeza.upca.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.garbeza.upca.R;

/**
 * First sign-up step: name (prefilled from a social sign-in), date of birth, gender and password.
 * The social account's avatar, email and provider pass through to the location step.
 */
public class SignUpFragmentName extends CommonFragment {

    private EditText firstName, lastName, password;
    private TextView birthday;
    private Spinner gender;

    /**
     * The argument keys here are the ones next() reads back; the provider id is stored as
     * provider_id.
     */
    public static SignUpFragmentName newInstance(String firstName, String lastName, String avatar, String email, String provider, String providerId) {
        SignUpFragmentName fragment = new SignUpFragmentName();
        Bundle args = new Bundle();
        args.putString("firstName", firstName);
        args.putString("lastName", lastName);
        args.putString("avatar", avatar);
        args.putString("email", email);
        args.putString("provider", provider);
        args.putString("provider_id", providerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up_name, container, false);
        firstName = view.findViewById(R.id.firstNameText);
        lastName = view.findViewById(R.id.lastNameText);
        birthday = view.findViewById(R.id.birthdaytext);
        gender = view.findViewById(R.id.gender_spinner);
        password = view.findViewById(R.id.passwordtext);
        // With no arguments the name fields start empty.
        if (getArguments() != null) {
            firstName.setText(getArguments().getString("firstName"));
            lastName.setText(getArguments().getString("lastName"));
        }
        // The gender choices come from the gender_array resource, shown with the platform's stock
        // spinner layouts.
        ArrayAdapter<CharSequence> genderAdapter = ArrayAdapter.createFromResource(requireContext(), R.array.gender_array, android.R.layout.simple_spinner_item);
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        gender.setAdapter(genderAdapter);
        // The birthday field is filled only through the date picker, and next() rejects it while
        // its text is empty.
        birthday.setOnClickListener(v -> showDatePicker(birthday));
        view.findViewById(R.id.signUpButton).setOnClickListener(v -> next());
        return view;
    }

    private void next() {
        String first = firstName.getText().toString().trim();
        // String.valueOf turns a missing selection into the text "null", so the gender check below
        // never meets a null.
        String genderValue = String.valueOf(gender.getSelectedItem());
        // The checks run in order and only the first failure is shown; for example, an empty first
        // name is reported even if the password is also short.
        if (first.isEmpty()) {
            showToast("Please enter first name");
        } else if (birthday.getText().toString().isEmpty()) {
            showToast("Please select date of birth");
        } else if (genderValue.equals("Select")) {
            showToast("Please select gender");
        } else if (password.getText().toString().length() < 6) {
            showToast("Password must have at least 6 characters");
        } else {
            Bundle a = requireArguments();
            Signuplocation signuplocation = Signuplocation.newInstance(first, lastName.getText().toString().trim(),
                    birthday.getText().toString(), password.getText().toString(), genderValue, a.getString("avatar"),
                    a.getString("email"), a.getString("provider"), a.getString("provider_id"));
            // Added to the back stack so that Back from the location step returns here.
            FragmentTransaction fragmentTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, signuplocation);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }
}
