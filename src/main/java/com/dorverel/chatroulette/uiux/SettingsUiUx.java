/*
 * Lets the user enter a name and birth date, saves them as an account, and prefills both fields
 * when an account already exists. `ui()` wires the views and loads existing values. `clickSaver`
 * checks the name and then picks `updating` or `creating` depending on whether
 * `Account.getInstance` returns an account. Both paths write the account to shared preferences
 * through `editMe`, clear the cached instance and close the screen. Updating hands the account
 * back to the caller as a result. Creating opens `MainUiUx` instead.
 */
package com.dorverel.chatroulette.uiux;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.dorverel.chatroulette.R;
import com.dorverel.chatroulette.databinding.UiuxSettingsBinding;
import com.dorverel.chatroulette.ms.Account;

import java.util.Calendar;
import java.util.Date;

public class SettingsUiUx extends AppCompatActivity {

    private UiuxSettingsBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.uiux_settings);

        ui();
    }

    private void ui(){

        binding.editName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) binding.editName.clearFocus();
            return false;
        });

        // Both calendars start at the current moment, so the picker only accepts birth dates from
        // 100 years ago up to 18 years ago.
        Calendar calendarMax = Calendar.getInstance();
        Calendar calendarMin = Calendar.getInstance();
        calendarMin.add(Calendar.YEAR, -100);
        calendarMax.add(Calendar.YEAR, -18);

        binding.editDate.setMinDate(calendarMin.getTimeInMillis());
        binding.editDate.setMaxDate(calendarMax.getTimeInMillis());

        binding.editButton.setOnClickListener(v -> clickSaver());

        // `Account.getInstance` is called again for each use rather than kept in a local variable.
        if (Account.getInstance(this) != null){

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(Account.getInstance(this).getDate());

            binding.editName.setText(Account.getInstance(this).getName());
            binding.editDate.updateDate(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));

        }

    }

    /**
     * Only an empty name is rejected, so a name made only of spaces still passes.
     */
    public void clickSaver(){
        if (binding.editName.getText().toString().length() < 1)
            Toast.makeText(this,
                    getString(R.string.enter_name),
                    Toast.LENGTH_LONG).show();
        else {
            if (Account.getInstance(this) != null) updating();
            else creating();
        }

    }

    private void updating(){

        Account account = Account.getInstance(this); //found
        account.setName(binding.editName.getText().toString());
        account.setDate(getDate(binding.editDate));
        editMe(account); //edited

        // The cached instance is cleared once the new JSON is written. The edited account is then
        // returned to the calling activity as the "account" extra with `RESULT_OK`.
        Account.clearInstance();

        Intent intent = new Intent();
        intent.putExtra("account", account);
        setResult(RESULT_OK, intent);
        finish();

    }

    private void creating(){
        Account account = new Account();
        account.setName(binding.editName.getText().toString());
        account.setDate(getDate(binding.editDate));
        editMe(account); //added

        Account.clearInstance();
        // A new account has no caller waiting for a result, so the main screen is started
        // directly. Finishing keeps the back button from returning here.
        startActivity(new Intent(this, MainUiUx.class));
        finish();

    }

    /**
     * The whole account is serialised with Gson under the key "account" in the private "PREFS"
     * file, replacing any earlier value. `apply` writes asynchronously.
     */
    public void editMe(Account account) {
        SharedPreferences prefs = getSharedPreferences("PREFS", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = gson.toJson(account);
        prefs.edit().putString("account", json).apply();

    }

    /**
     * `Calendar.set` replaces only the year, month and day, so the time of day stays at the
     * current time. `DatePicker` and `Calendar` both count months from zero.
     */
    private Date getDate(DatePicker datePicker){
        int day = datePicker.getDayOfMonth();
        int month = datePicker.getMonth();
        int year = datePicker.getYear();

        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);

        return calendar.getTime();
    }

}
