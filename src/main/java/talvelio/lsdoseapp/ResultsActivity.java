/*
 * Computes and shows the adjusted dose from values that either calculator screen puts in the
 * launching intent. onCreate reads the doses, days and ratio into fields and calls calculate to
 * fill answerRound and toleranceRound, then formats the results. For mushroom input (isLsd false),
 * the answer is converted back to grams, and the gram amounts from the orgS and desS extras are
 * shown instead of the microgram equivalents. The result sentence joins four string resources with
 * the day count, doses and unit placed between them.
 */
package talvelio.lsdoseapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ResultsActivity extends AppCompatActivity {

    private double desiredDose;
    private double answerRound;
    private int toleranceRound;
    private int daysSince;
    private int doseRatio;
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);



        Intent intent = getIntent();

        // A missing extra reads as 0; both calculator screens set all four of these keys.
        double originalDose = intent.getDoubleExtra("originalDose", 0);
        desiredDose = intent.getDoubleExtra("desiredDose", 0);
        daysSince = intent.getIntExtra("days", 0);
        doseRatio = intent.getIntExtra("doseRatio", 0);

        double originalDoseNotConverted = intent.getDoubleExtra("orgS", 0);
        double desiredDoseNotConverted = intent.getDoubleExtra("desS", 0);



        // If the flag is absent, this defaults to the LSD branch.
        boolean isLsd = intent.getBooleanExtra("isLsd", true);

        String desStr = "";
        String resStr = "";
        String orgStr = "";
        String uni = "";

        if (isLsd) {
            calculate();
            // These casts drop no fraction from answerRound, which Math.round has already made
            // whole.
            int des = (int) desiredDose;
            int ans = (int) answerRound;
            int org = (int) originalDose;
            desStr = Integer.toString(des);
            resStr = Integer.toString(ans);
            orgStr = Integer.toString(org);
            uni = "ug";
        } else {
            calculate();

            desiredDose = convert(desiredDose);
            answerRound = convert(answerRound);

            desStr = Double.toString(desiredDoseNotConverted);
            resStr = Double.toString(answerRound);
            orgStr = Double.toString(originalDoseNotConverted);
            uni = "g";
        }

        String dayStr = Integer.toString(daysSince);

        TextView confidenceView = findViewById(R.id.confidence);
        TextView toleranceView = findViewById(R.id.tolerance);
        TextView resultView = findViewById(R.id.result);

        String confStr = Integer.toString(doseRatio) + "%";
        String tolerStr = Integer.toString(toleranceRound) + "%";
        String result = dayStr + getString(R.string.result_part1) + orgStr + uni + getString(R.string.result_part2) + resStr + uni + getString(R.string.result_part3) + desStr + uni + getString(R.string.result_part4);


        confidenceView.setText(confStr);
        toleranceView.setText(tolerStr);
        resultView.setText(result);


    }




    /**
     * Day 1 needs about 280 percent of the desired dose and day 12 about 100.5 percent. The answer
     * moves from the desired dose toward the fully raised dose in proportion to doseRatio: with
     * desired 100, day 1 and ratio 50, it is 100 + 180.06 × 0.5 = 190.03, rounded to 190.
     */
    private void calculate() {
        // Dose percentage needed, as a function of days since the last dose
        double percentage = 280.059565 * Math.pow(daysSince, -0.412565956);


        double multipl = percentage/100;
        double multipliedDose = desiredDose * multipl;
        double answer = desiredDose + ((multipliedDose - desiredDose)*(doseRatio / 100.0));




            answerRound = Math.round(answer);
            // Tolerance is the extra percent above the desired dose, so day 12 rounds to 0 and day
            // 1 to 180.
            toleranceRound = (int) Math.round(percentage - 100);



        }

        /**
         * Converts micrograms to grams with two decimals: 190 gives 4.56.
         */
        private double convert(double dose) {
            return Math.round(dose * 0.024 * 100d) / 100d;
        }


    }
