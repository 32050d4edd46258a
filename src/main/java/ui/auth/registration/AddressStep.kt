/*
 * Draws the address step of registration: a title block, then the first address line, second
 * address line and ZIP fields, then a row pairing city with a state dropdown. Each field reads and
 * writes its own input state inside AddressStepValues, so this composable holds no state besides
 * the focus manager. The keyboard's Next action moves through the fields in order, and the city
 * field ends that chain.
 */
package ui.auth.registration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.signup.AddressStepValues
import app.ui.forms.textField
import app.ui.forms.validatedInputIcon
import app.ui.forms.maxLengthPrefix
import app.ui.forms.maxLengthReplace
import app.ui.forms.UnitedStatesDropdown
import com.zalrolin.android.R

@Composable
 fun AddressStep(addressStep: AddressStepValues) {
  // Read during composition and used only by the city field's Done action to clear focus.
  val focusManager = LocalFocusManager.current

  Column {
    RegistrationContentTitle(
      title = stringResource(R.string.registration_address_step_title),
      subtitle = stringResource(R.string.registration_address_step_header_message)
    )

    Spacer(Modifier.height(35.dp))

    // The trailing icon reads the same address1 state, so it shows the validation status of the
    // text the user enters.
    textField(
      label = stringResource(R.string.registration_address_step_address_label),
      modifier = Modifier.fillMaxWidth(),
      inputState = addressStep.address1,
      valueMerge = maxLengthPrefix(80),
      keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
      trailingIcon = { validatedInputIcon(addressStep.address1) }
    )

    // No valueMerge is passed here, so this field uses textField's default merging and gets no
    // explicit length limit.
    textField(
      label = stringResource(R.string.registration_address_step_address_two_label),
      modifier = Modifier.fillMaxWidth(),
      inputState = addressStep.address2,
      keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
      trailingIcon = { validatedInputIcon(addressStep.address2) }
    )

    // KeyboardType.Number only picks which on-screen keyboard appears; it does not filter pasted
    // text or input from a hardware keyboard.
    textField(
      label = stringResource(R.string.registration_address_step_zipcode_label),
      modifier = Modifier.fillMaxWidth(),
      inputState = addressStep.zipCode,
      valueMerge = maxLengthReplace(5),
      keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
      trailingIcon = { validatedInputIcon(addressStep.zipCode) }
    )

    // City and state each have weight 1f, so they split the width left after the 16dp spacer
    // evenly: in a 360dp row each gets 172dp.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
      // ImeAction.Done ends the keyboard chain here because the next control is the state
      // dropdown; onDone clears focus.
      textField(
        label = stringResource(R.string.registration_address_step_city_label),
        modifier = Modifier.weight(1f),
        inputState = addressStep.city,
        valueMerge = maxLengthPrefix(27),
        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        trailingIcon = { validatedInputIcon(addressStep.city) }
      )

      Spacer(Modifier.width(16.dp))

      // The dropdown binds straight to addressStep.state and takes the other half of the row
      // through weight 1f.
      UnitedStatesDropdown(stringResource(R.string.registration_address_step_state_label), Modifier.weight(1f), addressStep.state)
    }
  }
}
