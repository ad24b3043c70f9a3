/*
 * Collects the pickup choice before checkout. The dialog takes the address, branch and total
 * passed in its arguments and lets the user pick a normal pickup or a car pickup. A car pickup
 * also needs a car type and a color, chosen from two spinners filled from string-array resources.
 * The radio buttons only toggle the car-details section, and the spinner listeners store the
 * latest real choice in TypeCar and ColorCar. Submit reads those fields and the radio state, then
 * forwards every argument plus the choice to CheckOutActivity.
 */
package com.talrovia.myres.Fragments;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.talrovia.myres.Activities.CheckOutActivity;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.NothingSelectedSpinnerAdapter;

import java.util.Arrays;
import java.util.List;

public class MyCustomDialogFragment extends DialogFragment {
    private Spinner spinnerType , spinnerColor;
    private RadioGroup radioPickupGroup;
    private RadioButton radioCar, radioNormal;
    LinearLayout LinPickUp;
    Button Submit_btn , Cancel_btn;
    /**
     * An empty string means no real spinner row has been chosen yet. Submit treats empty or null
     * as missing, so these must start empty rather than with a default choice.
     */
    String TypeCar ="" , ColorCar = "";
    List<String> Colors,Types;
    /**
     * Overwritten from the "total" argument in onCreateView, where Bundle.getFloat yields 0 if the
     * key is absent.
     */
    public Float SubTotal=0.0f;
    String Address_Name, Address_delivery_fee, Address_id,Area_id, Lat, Lng,
            Branch_Name, Branch_id, BranchArea_id;
    TextView textView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_custom_dialog,container,false);
        spinnerType = view.findViewById(R.id.spinner_type);
        spinnerColor = view.findViewById(R.id.spinner_color);
        radioNormal = view.findViewById(R.id.radioNormal);
        radioCar = view.findViewById(R.id.radioCar);
        LinPickUp = view.findViewById(R.id.lin_pickup);
        Submit_btn = view.findViewById(R.id.submit);
        Cancel_btn = view.findViewById(R.id.cancel);
        radioPickupGroup = view.findViewById(R.id.radioPickup);
        radioPickupGroup.getCheckedRadioButtonId();
        // Precondition: the dialog must be shown with an arguments bundle, because it is used
        // without a null check. Each string read here is forwarded unchanged under the same key
        // when Submit starts checkout.
        Bundle args = getArguments();
        Address_Name = args.getString("address");
        Address_delivery_fee = args.getString("address_delivery_fee");
        Address_id = args.getString("address_id");
        Area_id = args.getString("area_id");
        Lat = args.getString("address_LAT");
        Lng = args.getString("address_LNG");
        Branch_Name = args.getString("branch");
        Branch_id = args.getString("branch_id");
        BranchArea_id = args.getString("branch_area_id");
        SubTotal = args.getFloat("total");

        Resources res = view.getResources();

        // The same lists back the adapters and the selection listeners, so a spinner position maps
        // onto these lists by index.
        Colors = Arrays.asList(res.getStringArray(R.array.colors));
        Types = Arrays.asList(res.getStringArray(R.array.types));
        ArrayAdapter<String> adapterColor = new ArrayAdapter<String>(view.getContext(), R.layout.first_spinner, Colors);
        ArrayAdapter<String> adapterType = new ArrayAdapter<String>(view.getContext(), R.layout.first_spinner, Types);

        adapterColor.setDropDownViewResource(R.layout.first_spinner);
        // Wrapping each adapter adds a leading placeholder row, which shifts every real item down
        // one position.
        spinnerColor.setAdapter(new NothingSelectedSpinnerAdapter(adapterColor, R.layout.city_spinner_row_nothing_selected , view.getContext()));

        adapterType.setDropDownViewResource(R.layout.first_spinner);
        spinnerType.setAdapter(new NothingSelectedSpinnerAdapter(adapterType, R.layout.city_spinner_row_nothing_selected , view.getContext()));

        // Only visibility changes here. A type and color chosen earlier are kept, but Submit
        // ignores them while normal pickup is checked.
        radioNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    LinPickUp.setVisibility(View.GONE);
            }
        });
        radioCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinPickUp.setVisibility(View.VISIBLE);
            }
        });

        spinnerColor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // position 0 is the "nothing selected" row
                if (i != 0) {
                    // Subtract one for the placeholder, so position 3 selects Colors.get(2).
                    // Returning to position 0 leaves the earlier value in place.
                    ColorCar = Colors.get(i-1);
                    Log.e("colore",ColorCar);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    // Same offset as the color spinner: position 1 selects the first entry of
                    // Types.
                    TypeCar = Types.get(i-1);
                    Log.e("typ",TypeCar);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        Submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If neither radio button is checked, the click does nothing.
                if (radioCar.isChecked()) {
                    // A car pickup only proceeds when both spinners hold a real choice.
                    if (TypeCar != null && !TypeCar.equals("") && ColorCar != null && !ColorCar.equals("")){
                        Intent intent = new Intent(view.getContext(), CheckOutActivity.class);
                        intent.putExtra("address", Address_Name);
                        intent.putExtra("address_id", Address_id);
                        intent.putExtra("address_delivery_fee", Address_delivery_fee);
                        intent.putExtra("area_id", Area_id);
                        intent.putExtra("address_LAT", Lat);
                        intent.putExtra("address_LNG", Lng);
                        intent.putExtra("branch", Branch_Name);
                        intent.putExtra("branch_id", Branch_id);
                        intent.putExtra("branch_area_id", BranchArea_id);
                        intent.putExtra("total", SubTotal);
                        // "check" is sent with the same fixed value on both submit paths.
                        intent.putExtra("check", "sd");
                        intent.putExtra("model", TypeCar);
                        intent.putExtra("color", ColorCar);
                        view.getContext().startActivity(intent);
                    }else {
                        // Both checks run independently, so when neither field is chosen two
                        // toasts appear, the type alert first and then the color alert.
                        if (TypeCar == null || TypeCar.equals("")){
                            Toast.makeText(getContext(), R.string.car_type_alert, Toast.LENGTH_SHORT).show();
                        }
                        if (ColorCar == null || ColorCar.equals("")){
                            Toast.makeText(getContext(), R.string.car_color_alert, Toast.LENGTH_SHORT).show();
                        }
                    }

                }else if (radioNormal.isChecked()) {
                    Intent intent = new Intent(view.getContext(), CheckOutActivity.class);
                    intent.putExtra("address", Address_Name);
                    intent.putExtra("address_id", Address_id);
                    intent.putExtra("address_delivery_fee", Address_delivery_fee);
                    intent.putExtra("area_id", Area_id);
                    intent.putExtra("address_LAT", Lat);
                    intent.putExtra("address_LNG", Lng);
                    intent.putExtra("branch", Branch_Name);
                    intent.putExtra("branch_id", Branch_id);
                    intent.putExtra("branch_area_id", BranchArea_id);
                    intent.putExtra("total", SubTotal);
                    intent.putExtra("check", "sd");
                    // A normal pickup sends empty model and color, so CheckOutActivity receives
                    // the same set of keys on both paths.
                    intent.putExtra("model", "");
                    intent.putExtra("color", "");
                    view.getContext().startActivity(intent);
                }
            }
        });

        Cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog without starting checkout.
                dismiss();
            }
        });
        return view;
    }
}
