package app.com.studio.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Map;

/**
 * 权限申请：先说明用途，再向系统申请
 */
public class PermissionHelper {

    /**
     * Runs onGranted at once when every permission is already granted. Otherwise shows the
     * rationale (确定/取消); 确定 asks for the permissions and onGranted runs only if all of them
     * are granted. 取消 or a denial runs nothing.
     */
    public static void showRationaleThenRequest(FragmentManager fragmentManager, Context context,
                                                String rationale, Runnable onGranted,
                                                String... permissions) {
        if (allGranted(context, permissions)) {
            onGranted.run();
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(rationale)
                .setPositiveButton("确定", (dialog, which) -> {
                    RequestFragment fragment = new RequestFragment();
                    Bundle args = new Bundle();
                    args.putStringArray(RequestFragment.ARG_PERMISSIONS, permissions);
                    fragment.setArguments(args);
                    fragment.onGranted = onGranted;
                    fragmentManager.beginTransaction().add(fragment, null).commitNow();
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static boolean allGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Headless fragment that makes one standard AndroidX permission request and removes itself
     * when the answer comes.
     */
    public static class RequestFragment extends Fragment {
        static final String ARG_PERMISSIONS = "permissions";

        // Not kept across recreation: a request restored without it just removes itself.
        Runnable onGranted;
        private boolean launched;

        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A restored fragment has already asked once.
            launched = savedInstanceState != null;
        }

        @Override
        public void onStart() {
            super.onStart();
            if (!launched) {
                launched = true;
                launcher.launch(requireArguments().getStringArray(ARG_PERMISSIONS));
            }
        }

        private void onResult(@NonNull Map<String, Boolean> result) {
            getParentFragmentManager().beginTransaction().remove(this).commit();
            // An empty result means the request was cancelled.
            boolean granted = !result.isEmpty() && !result.containsValue(false);
            if (granted && onGranted != null) {
                onGranted.run();
            }
        }
    }
}
