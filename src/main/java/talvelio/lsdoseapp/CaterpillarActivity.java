/*
 * Sends a typed question to a remote JSON endpoint and shows the reply text in a TextView.
 * askTheCaterpillar builds a POST body of the form {"query": text} and adds it to a Volley request
 * queue that is created on first use. The success listener or the error listener then writes
 * either the answer or a fixed error message into the same view. Volley delivers these callbacks
 * on the main thread, so they can update views directly.
 */
package talvelio.lsdoseapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CaterpillarActivity extends AppCompatActivity {

    /**
     * Shown both for network errors and for a reply whose JSON does not follow the expected path.
     */
    private static final String ERROR_TEXT = "There was some error. That is strange. Drop me an email with a screenshot please: developer@example.com";

    private AdView mAdView;
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caterpillar);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue stays null if no question was ever asked, hence the check before stopping it.
        if (queue != null) {
            queue.stop();
        }
    }

    public void askTheCaterpillar(View view) {

        // One request queue serves every tap; onDestroy stops it.
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }

        // An empty question is still sent; nothing here checks the text.
        Map<String,String> params = new HashMap<String,String>();
        EditText text = findViewById(R.id.cater_form);
        String question = text.getText().toString();
        params.put("query",question);
        JSONObject jsonObject = new JSONObject(params);


        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                "https://www.askthecaterpillar.com/query", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    TextView result = findViewById(R.id.caterpillar);

                    // Reads data.messages[0].content; if any step is missing, the error text is
                    // shown instead.
                    String answer = response.getJSONObject("data").getJSONArray("messages").getJSONObject(0).getString("content");
                    result.setText(answer);


                } catch (JSONException e) {
                    e.printStackTrace();
                    ((TextView) findViewById(R.id.caterpillar)).setText(ERROR_TEXT);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                TextView result = findViewById(R.id.caterpillar);
                result.setText(ERROR_TEXT);

            }
        });

        // Adding the request starts it, and the reply arrives later, so several quick taps can
        // leave several requests in flight and whichever reply arrives last sets the view.
        queue.add(jsonObjectRequest);

    }


}
