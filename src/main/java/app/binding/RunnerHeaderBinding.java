/*
 * Wraps an existing view tree and has no inflate method. It exposes seven children: five
 * TextViews, a plain View and a ConstraintLayout Group. The root is kept as a plain View, so bind
 * accepts any container type and performs no cast. bind either returns a binding with all fields
 * set or throws, naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

public final class RunnerHeaderBinding implements ViewBinding {
    @NonNull
    private final View root;

    @NonNull
    public final TextView aeMtoIndicator;

    /**
     * Declared as plain View, so a widget of any class with this id satisfies bind.
     */
    @NonNull
    public final View basicInfoContainer;

    /**
     * A ConstraintLayout Group is a helper that sets visibility on the views it references
     * together; it is found by id like any other child.
     */
    @NonNull
    public final Group basicInfoGroup;

    @NonNull
    public final TextView jockey;

    @NonNull
    public final TextView medicationEquipment;

    @NonNull
    public final TextView runnerName;

    @NonNull
    public final TextView trainer;

    private RunnerHeaderBinding(@NonNull View rootView, @NonNull TextView aeMtoIndicator,
            @NonNull View basicInfoContainer, @NonNull Group basicInfoGroup,
            @NonNull TextView jockey, @NonNull TextView medicationEquipment,
            @NonNull TextView runnerName, @NonNull TextView trainer) {
        this.root = rootView;
        this.aeMtoIndicator = aeMtoIndicator;
        this.basicInfoContainer = basicInfoContainer;
        this.basicInfoGroup = basicInfoGroup;
        this.jockey = jockey;
        this.medicationEquipment = medicationEquipment;
        this.runnerName = runnerName;
        this.trainer = trainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * The checks follow field order. For a tree with every id except jockey, three lookups pass
     * and the fourth returns null. The NullPointerException then reports jockey's resource name,
     * and medication_equipment, runner_name and trainer are never checked.
     */
    @NonNull
    public static RunnerHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.ae_mto_indicator;
            TextView aeMtoIndicator = ViewBindings.findChildViewById(rootView, id);
            if (aeMtoIndicator == null) {
                break missingId;
            }

            id = R.id.basic_info_container;
            View basicInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (basicInfoContainer == null) {
                break missingId;
            }

            id = R.id.basic_info_group;
            Group basicInfoGroup = ViewBindings.findChildViewById(rootView, id);
            if (basicInfoGroup == null) {
                break missingId;
            }

            id = R.id.jockey;
            TextView jockey = ViewBindings.findChildViewById(rootView, id);
            if (jockey == null) {
                break missingId;
            }

            id = R.id.medication_equipment;
            TextView medicationEquipment = ViewBindings.findChildViewById(rootView, id);
            if (medicationEquipment == null) {
                break missingId;
            }

            id = R.id.runner_name;
            TextView runnerName = ViewBindings.findChildViewById(rootView, id);
            if (runnerName == null) {
                break missingId;
            }

            id = R.id.trainer;
            TextView trainer = ViewBindings.findChildViewById(rootView, id);
            if (trainer == null) {
                break missingId;
            }

            // No cast is needed here because the constructor takes any View as root.
            return new RunnerHeaderBinding(rootView, aeMtoIndicator, basicInfoContainer,
                    basicInfoGroup, jockey, medicationEquipment, runnerName, trainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
