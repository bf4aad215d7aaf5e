/*
 * Shows the about screen, inflating its layout through view binding and labelling it with the
 * app's version name.
 */
package cylerix.farmaciassantafe.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cylerix.farmaciassantafe.databinding.ActivityAcercaDeBinding;

public class AcercaDeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAcercaDeBinding binding = ActivityAcercaDeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The version name follows the fixed prefix "versión ", so a name of 1.2 reads "versión
        // 1.2".
        binding.lblVersion.setText("versión " + App.getVersionName());
    }
}
