/*
 * Shows a grid of nine tiles; tapping one sends a *799* code built from AccNo and that tile's
 * charge. onCreateView inflates the layout and findView binds the tiles. The tiles are then
 * labelled in one of two ways: from string resources, charging the tile number, or from nine
 * stored price and value pairs read through Helper, charging the stored price. checkPerm places
 * the code as a call when CALL_PHONE is granted; otherwise it opens the dialler with the code
 * filled in. getDataFromSh fills priceList and valueList, which setData and the listeners from
 * click then read.
 */
package data.sostec.so.amiindata.Fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import data.sostec.so.amiindata.R;
import data.sostec.so.amiindata.Utils.Helper;

import java.util.ArrayList;
import java.util.List;

public class FrHormuud extends Fragment {

    /**
     * Returns a fresh fragment with no arguments; all of its state is built in onCreateView.
     */
    public static FrHormuud newInstance() {
        return new FrHormuud();
    }
    FrameLayout frameLayout;
    ArrayList<TextView> textV;
    TextView tv_1, tv_2, tv_3, tv_4, tv_5, tv_6, tv_7, tv_8, tv_9;
    Activity sActivity;

    /**
     * Stored data amounts and prices, where index 0 holds tile 1's entry. getDataFromSh fills
     * them; setData and the listeners from click read them.
     */
    final List<String> valueList = new ArrayList<String>();
    final List<String> priceList = new ArrayList<String>();


    public FrHormuud() {
    }

    Helper helper = new Helper();
    /**
     * Fee of the last tapped tile, kept as a string because it is pasted into the code. It stays
     * "0" until a tile is tapped.
     */
    String ChargeFee = "0";
    String AccNo = "12345678";
    /**
     * Root view, kept so Stringclick and click can look the tiles up again after onCreateView has
     * returned.
     */
    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fr_hormuud, container, false);
        // Held for the permission check in checkPerm, so checkPerm only works after this line has
        // run.
        sActivity = getActivity();
        findView(view);
        return view;
    }


    /**
     * Binds the tiles, tags them 1 to 9 for the listeners, then picks the label source. The
     * listeners set here charge the tile number. getDataFromStrings or setData later replace them,
     * because a view keeps only one click listener.
     */
    private void findView(View view) {

        frameLayout = view.findViewById(R.id.fr_container);

        tv_1 = view.findViewById(R.id.text_1);
        tv_2 = view.findViewById(R.id.text_2);
        tv_3 = view.findViewById(R.id.text_3);
        tv_4 = view.findViewById(R.id.text_4);
        tv_5 = view.findViewById(R.id.text_5);
        tv_6 = view.findViewById(R.id.text_6);
        tv_7 = view.findViewById(R.id.text_7);
        tv_8 = view.findViewById(R.id.text_8);
        tv_9 = view.findViewById(R.id.text_9);
        textV = new ArrayList<>();
        TextView temp;
        TextView textviewOne = view.findViewById(R.id.text_1);
        textV.add(textviewOne);
        for (int i = 1; i <= 9; i++) {
            // Relies on text_1 to text_9 having consecutive ids, so i = 5 gives text_1 + 4, which
            // is text_5. The tag i is the tile's 1-based position.
            temp = view.findViewById(R.id.text_1 + i - 1);
            temp.setTag(i);
            temp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ((Integer) view.getTag() == 1) {
                        ChargeFee = "1";
                    } else if ((Integer) view.getTag() == 2) {
                        ChargeFee = "2";
                    } else if ((Integer) view.getTag() == 3) {
                        ChargeFee = "3";
                    } else if ((Integer) view.getTag() == 4) {
                        ChargeFee = "4";
                    } else if ((Integer) view.getTag() == 5) {
                        ChargeFee = "5";
                    } else if ((Integer) view.getTag() == 6) {
                        ChargeFee = "6";
                    } else if ((Integer) view.getTag() == 7) {
                        ChargeFee = "7";
                    } else if ((Integer) view.getTag() == 8) {
                        ChargeFee = "8";
                    } else if ((Integer) view.getTag() == 9) {
                        ChargeFee = "9";
                    }
                    checkPerm(ChargeFee);
                }
            });

            textV.add(temp);
        }


        // Entry 7 is the test for stored data. If either its price or its value is empty, every
        // tile falls back to the resource labels.
        String price = helper.getHortelPrice("hortelprice7", getActivity());
        String value = helper.getHortelValue("hortelvalue7", getActivity());

        if (price.equals("") | value.equals("")) {
            getDataFromStrings();
        } else {
            getDataFromSh(getActivity());
        }
    }

    /**
     * Reads hortelprice0 to hortelprice8 and hortelvalue0 to hortelvalue8 through Helper into
     * priceList and valueList, so tile n shows and charges entry n - 1.
     */
    private void getDataFromSh(Context context) {

        for (int index = 0; index < 9; index++) {
            String price = "hortelprice" + index;
            String value = "hortelvalue" + index;
            // add(index, ...) inserts rather than replaces. If this runs again on the same
            // instance, the new entries take indexes 0 to 8 ahead of the old ones.
            priceList.add(index, helper.getHortelPrice(price, context));
            valueList.add(index, helper.getHortelValue(value, context));

        }
        // Entry 6 is read straight from MyPref. If it is empty, the resource labels and tile-number
        // charges are used instead of the list values.
        SharedPreferences myP = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        String price = myP.getString("hortelprice6", "");
        String value = myP.getString("hortelvalue6", "");

        if (price.equals("") | value.equals("")) {
            getDataFromStrings();
        } else {
            setData(priceList, valueList);
        }
    }

    /**
     * Labels the tiles from string resources and wires listeners that charge the tile number, so
     * tile 4 sends charge "4".
     */
    private void getDataFromStrings() {

        tv_1.setText(R.string.honedollar);
        tv_2.setText(R.string.htwodollar);
        tv_3.setText(R.string.hthreedollar);
        tv_4.setText(R.string.hfourdollar);
        tv_5.setText(R.string.hfivedollar);
        tv_6.setText(R.string.hsixdollar);
        tv_7.setText(R.string.hsevendollar);
        tv_8.setText(R.string.heightdollar);
        tv_9.setText(R.string.hninedollar);

        Stringclick();
    }

    /**
     * Writes each tile as a price above a data amount. For example, price "0.5" and value "500"
     * give "$0.5" with "500 MB" on the next line. Both lists need at least nine entries, or get
     * throws IndexOutOfBoundsException. The listeners from click are wired last.
     */
    protected void setData(List<String> price, List<String> value) {

        tv_1.setText("$" + price.get(0) + "\n" + value.get(0) + " MB");
        tv_2.setText("$" + price.get(1) + "\n" + value.get(1) + " MB");
        tv_3.setText("$" + price.get(2) + "\n" + value.get(2) + " MB");
        tv_4.setText("$" + price.get(3) + "\n" + value.get(3) + " MB");
        tv_5.setText("$" + price.get(4) + "\n" + value.get(4) + " MB");
        tv_6.setText("$" + price.get(5) + "\n" + value.get(5) + " MB");
        tv_7.setText("$" + price.get(6) + "\n" + value.get(6) + " MB");
        tv_8.setText("$" + price.get(7) + "\n" + value.get(7) + " MB");
        tv_9.setText("$" + price.get(8) + "\n" + value.get(8) + " MB");

        click();
    }

    /**
     * Replaces the listeners set in findView with ones that use the same mapping, where tag n
     * gives charge n. Any other tag leaves ChargeFee as it was and still sends it.
     */
    private void Stringclick() {

        TextView temp;
        TextView textview1 = view.findViewById(R.id.text_1);
        textV.add(textview1);
        for (int i = 1; i <= 9; i++) {
            temp = view.findViewById(R.id.text_1 + i - 1);
            temp.setTag(i);
            temp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ((Integer) view.getTag() == 1) {
                        ChargeFee = "1";
                    } else if ((Integer) view.getTag() == 2) {
                        ChargeFee = "2";
                    } else if ((Integer) view.getTag() == 3) {
                        ChargeFee = "3";
                    } else if ((Integer) view.getTag() == 4) {
                        ChargeFee = "4";
                    } else if ((Integer) view.getTag() == 5) {
                        ChargeFee = "5";
                    } else if ((Integer) view.getTag() == 6) {
                        ChargeFee = "6";
                    } else if ((Integer) view.getTag() == 7) {
                        ChargeFee = "7";
                    } else if ((Integer) view.getTag() == 8) {
                        ChargeFee = "8";
                    } else if ((Integer) view.getTag() == 9) {
                        ChargeFee = "9";
                    }
                    checkPerm(ChargeFee);
                }
            });

            textV.add(temp);
        }
    }

    /**
     * Wires listeners that charge priceList entry tag - 1, the same entry setData showed on that
     * tile, so the fee sent matches the price on screen.
     */
    private void click() {

        TextView temp;
        TextView textviewOne = view.findViewById(R.id.text_1);
        textV.add(textviewOne);
        for (int i = 1; i <= 9; i++) {
            temp = view.findViewById(R.id.text_1 + i - 1);
            temp.setTag(i);
            temp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ((Integer) view.getTag() == 1) {
                        ChargeFee = priceList.get(0);
                    } else if ((Integer) view.getTag() == 2) {
                        ChargeFee = priceList.get(1);
                    } else if ((Integer) view.getTag() == 3) {
                        ChargeFee = priceList.get(2);
                    } else if ((Integer) view.getTag() == 4) {
                        ChargeFee = priceList.get(3);
                    } else if ((Integer) view.getTag() == 5) {
                        ChargeFee = priceList.get(4);
                    } else if ((Integer) view.getTag() == 6) {
                        ChargeFee = priceList.get(5);
                    } else if ((Integer) view.getTag() == 7) {
                        ChargeFee = priceList.get(6);
                    } else if ((Integer) view.getTag() == 8) {
                        ChargeFee = priceList.get(7);
                    } else if ((Integer) view.getTag() == 9) {
                        ChargeFee = priceList.get(8);
                    }
                    checkPerm(ChargeFee);
                }
            });

            textV.add(temp);
        }
    }

    /**
     * Without CALL_PHONE the code is only placed in the dialler, and the user must send it. With
     * the permission the call starts at once.
     */
    public void checkPerm(String charge) {
        if (ActivityCompat.checkSelfPermission(sActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            dial(charge);
        } else {
            ussd(charge);
        }
    }

    private void ussd(String charge) {

        // For charge "3" this gives *799*12345678*3#.
        String ussd = "*799*" + AccNo + "*" + charge + "#";
        // Encoding turns # into %23. Left raw in a tel: URI, it would start a fragment and be cut
        // from the number.
        String encodeHash = Uri.encode(ussd);
        startActivityForResult(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + encodeHash)), 1);
    }

    /**
     * Builds the code from the ChargeFee field rather than from charge. The listeners in this
     * class pass ChargeFee itself, so for them both hold the same value.
     */
    private void dial(String charge) {
        String phone = "*799*" + AccNo + "*" + ChargeFee + "#";
        // Uri.fromParts encodes the number itself, so # needs no manual escaping here.
        Intent dialInt = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
        startActivity(dialInt);
    }
}
