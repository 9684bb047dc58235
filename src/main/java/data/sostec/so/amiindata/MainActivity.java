package data.sostec.so.amiindata;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import data.sostec.so.amiindata.Fragment.FrHormuud;
import data.sostec.so.amiindata.Fragment.FrSomnet;
import data.sostec.so.amiindata.Fragment.FrSomtel;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: the three operator tiles swap the fragment shown in fr_container, and the
 * call-center button calls the number held in phone.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout ln_somnet, ln_somtel, ln_hortel;
    FragmentManager manager;
    FrSomnet somnet;
    TextView tv_prom, tv_fh;
    Button btn_call, btn_call_two;

    Activity sActivity;

    String phone = "0610000000";

    /**
     * The fee that the click listeners set and hand to checkPerm; FrSomnet fills priceList with
     * the stored Somnet prices that PriceClickListener charges.
     */
    String ChargeFee = "0";
    public List<String> priceList = new ArrayList<String>();
    String AccNo = "12345678";

    boolean bn_somtel = false;
    boolean bn_hortel = false;
    boolean bn_somnet = false;

    public MainActivity() {
        super();
        // The first fragment is built here so that onCreate can show it before any tile is
        // clicked.
        somnet = FrSomnet.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updated_main_activity);

        sActivity = this;

        tv_prom = findViewById(R.id.promt);
        tv_fh = findViewById(R.id.faahfaahin);
        ln_somnet = findViewById(R.id.somnet_ln);
        ln_somtel = findViewById(R.id.somtel_ln);
        ln_hortel = findViewById(R.id.hormuud_ln);
        btn_call = findViewById(R.id.btn_call_center);
        btn_call_two=findViewById(R.id.btn_call_center_two);

        ln_hortel.setOnClickListener(this);
        ln_somnet.setOnClickListener(this);
        ln_somtel.setOnClickListener(this);
        btn_call.setOnClickListener(this);
        btn_call_two.setOnClickListener(new CallClickListener(this));

        manager = getSupportFragmentManager();

        // After rotation the manager restores the grid that the user picked, so Somnet is shown
        // only on a fresh start.
        if (savedInstanceState == null) {
            manager.beginTransaction().replace(R.id.fr_container, somnet).commit();
        }
        bn_somnet =true;

        startService(new Intent(this, MoDaService.class));
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.exit_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
       //exit menu part
        switch (item.getItemId()) {
            case R.id.exit_menu:
                // finish() does not return early, so the item still goes on to the superclass
                // handler.
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // These run on every click, btn_call_center included, so the prompt is hidden and the
        // details text is shown before the switch picks an action.
        tv_prom.setVisibility(View.GONE);
        tv_fh.setVisibility(View.VISIBLE);

        int id = v.getId();
        // btn_call_center_two has its own CallClickListener, so its clicks do not come here.
        switch (id) {

            case R.id.btn_call_center:
                 call();
                break;

            case R.id.hormuud_ln: {
                Log.d("TAG" ,bn_hortel+" ");
                FrHormuud hormuud = FrHormuud.newInstance();
                manager.beginTransaction().replace(R.id.fr_container, hormuud).commit();

                bn_hortel = true;
                tv_fh.setText(R.string.faahfaahinHortel);
                break;
            }

            case R.id.somnet_ln: {
                FrSomnet somnet = FrSomnet.newInstance();
                manager.beginTransaction().replace(R.id.fr_container, somnet).commit();
                bn_somnet =true;
                tv_fh.setText(R.string.faahfaahin);
                break;
            }

            case R.id.somtel_ln: {
                FrSomtel somtel = FrSomtel.newInstance();
                manager.beginTransaction().replace(R.id.fr_container, somtel).commit();
                bn_somtel = true;
                tv_fh.setText(R.string.faahfaahinSomtel);
                break;
            }
        }

    }


    public void call(){
        Intent callintent = new Intent(Intent.ACTION_CALL);
        callintent.setData(Uri.parse("tel:"+phone));
        // Without CALL_PHONE, ACTION_CALL would be refused. In that case the dialer opens with the
        // number filled in, and the user has to press call. Both branches finish this activity.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
        {

            Intent dialInt = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
            startActivity(dialInt);
            finish();
        }
        else
        {
            startActivity(callintent);
            finish();
        }
    }

    /**
     * Sends the purchase code *799*AccNo*charge# as FrHormuud.checkPerm does: dialled without
     * CALL_PHONE, called at once with it.
     */
    public void checkPerm(String charge) {
        String ussd = "*799*" + AccNo + "*" + charge + "#";
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", ussd, null)));
        } else {
            startActivityForResult(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(ussd))), 1);
        }
    }


}
