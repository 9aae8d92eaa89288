package talvelio.lsdoseapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ChoiceActivity extends AppCompatActivity {


    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

 /**
  * If these are bound through android:onClick, each must stay public, void, and take a single
  * View.
  */
 public void lsdCalc(View view) {

     // Each choice opens its screen on top of this one with no extras, so Back returns here.
     startActivity(new Intent(this, CalculatorActivity.class));

 }

 public void converter(View view) {

     startActivity(new Intent(this, ConverterActivity.class));
 }

 public void shroomsCalc(View view) {

     startActivity(new Intent(this, ShroomsActivity.class));
 }

    public void caterpillar(View view) {

        startActivity(new Intent(this, CaterpillarActivity.class));
    }
}
