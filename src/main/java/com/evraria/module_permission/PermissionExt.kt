package com.evraria.module_permission

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.XXPermissions

/**
 * Shows why the permissions are needed, asks for them, and calls permissionsCallback only when all are granted.
 */
fun FragmentActivity.requestPermission(
    permissions: MutableList<String>,
    reasonTitle: String,
    permissionsCallback: () -> Unit
) {
    Toast.makeText(this, reasonTitle, Toast.LENGTH_LONG).show()
    XXPermissions.with(this).permission(permissions).request { _, allGranted ->
        if (allGranted) permissionsCallback()
    }
}

fun Fragment.requestPermission(permissions: MutableList<String>, reasonTitle: String, permissionsCallback: () -> Unit) =
    requireActivity().requestPermission(permissions, reasonTitle, permissionsCallback)
