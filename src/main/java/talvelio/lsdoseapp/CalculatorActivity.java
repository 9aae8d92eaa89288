/*
 * Validates three text inputs for an LSD dose calculation and, if they pass, opens ResultsActivity
 * with the numbers. A tap runs check, which rejects empty fields. It then calls checkContent,
 * which parses the fields through getInts and applies rules on days, dose size and dose ratio,
 * showing a toast and stopping at the first failure. Only when every rule passes does go send the
 * doses as doubles, the days, the recomputed ratio and an isLsd flag of true. The String fields
 * must be filled by check before checkContent runs, because getInts parses them.
 */
package talvelio.lsdoseapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class CalculatorActivity extends AppCompatActivity {

    private static final String TAG = "CalculatorActivity";

    private AdView mAdView;

    private String originalDoseSt;
    private String desiredDoseSt;
    private String daysSinceSt;
    private int originalDose;
    private int desiredDose;
    private int daysSince;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    public void check(View view) {


        EditText originalDoseToJ = findViewById(R.id.ldose);
        EditText desiredDoseToJ = findViewById(R.id.ddose);
        EditText daysSinceToJ = findViewById(R.id.days);

        originalDoseSt = originalDoseToJ.getText().toString();
        desiredDoseSt = desiredDoseToJ.getText().toString();
        daysSinceSt = daysSinceToJ.getText().toString();


        // matches("") is true only for an empty string, so a field holding only spaces passes here
        // and is rejected later when parsing throws.
        if (originalDoseSt.matches("") || desiredDoseSt.matches("") || daysSinceSt.matches("")) {
            Toast toast = Toast.makeText(this, getString(R.string.toast_empty), Toast.LENGTH_LONG);
            toast.show();
            return;
        }

        checkContent();



    }

    private void getInts() {

        originalDose = Integer.parseInt(originalDoseSt);
        desiredDose = Integer.parseInt(desiredDoseSt);
        daysSince = Integer.parseInt(daysSinceSt);

    }

    /**
     * Returns the smaller dose as a whole percent of the larger, truncated by integer division:
     * 100 and 150 give 66, not 66.67. It cannot divide by zero when reached from checkContent,
     * because doses under 15 are rejected before it is called.
     */
    private int calcDoseRatio() {

        int doseRatio;

        if (originalDose <= desiredDose) {
            doseRatio = ((originalDose * 100)/ desiredDose);
        }
        else {
            doseRatio = ((desiredDose * 100)/ originalDose);
        }
        return doseRatio;
    }


    /**
     * Order matters here: parsing must succeed before the numeric checks, and the dose floor must
     * be checked before calcDoseRatio so the divisor is at least 15.
     */
    private void checkContent() {

        try {
            getInts();
        } catch (NumberFormatException e) {
            Toast toast = Toast.makeText(this, getString(R.string.toast_number), Toast.LENGTH_LONG);
            toast.show();
            return;
        }


        // A day count above 12 and a day count of exactly 0 are rejected here, each with its own
        // toast.
        if (daysSince > 12) {
            Toast toast = Toast.makeText(this, getString(R.string.toast_days), Toast.LENGTH_LONG);
            toast.show();
            return;
        } else if (daysSince == 0) {
            Toast toast = Toast.makeText(this, getString(R.string.toast_days_zero), Toast.LENGTH_LONG);
            toast.show();
            return;
        }


        if (originalDose < 15 || desiredDose < 15) {
            Toast toast = Toast.makeText(this, getString(R.string.toast_dose), Toast.LENGTH_LONG);
            toast.show();
            return;
        } else if (calcDoseRatio() < 60) {
            Toast toast = Toast.makeText(this, getString(R.string.toast_ratio), Toast.LENGTH_LONG);
            toast.show();
            return;
        }


        go();


    }

    private void go() {
        Intent intent = new Intent(this, ResultsActivity.class);
        // Doses travel as doubles because ResultsActivity reads them with getDoubleExtra, while
        // days and doseRatio stay ints to match its getIntExtra calls.
        intent.putExtra("originalDose", (double) originalDose);
        intent.putExtra("desiredDose", (double) desiredDose);
        intent.putExtra("days", daysSince);
        intent.putExtra("doseRatio", calcDoseRatio());
        intent.putExtra("isLsd", true);
        startActivity(intent);
    }




}
