/*
 * Edit-profile form that fills its fields from the user held by DataManager, tracks whether
 * anything was changed, and on request checks the fields and packs them into a UserToEdit.
 * onAttach must run first, because the host activity, cast to ProfileView, receives the
 * avatar-selection and profile-refresh calls. onCreateView then fills the fields and picks the
 * phone prefix, and onResume redraws the header from the latest stored user. A single prefixIndex
 * into the ordered prefixes map drives the phone mask, the length limit in charsLimit and the
 * country code that is sent out. validateInput reads the views directly, so it needs the view to
 * exist. It assigns userToEdit only on the path where something was modified and every check
 * passed.
 */
package org.elmeza.ui.activities.editProfile

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.IllegalFieldValueException
import org.elmeza.app.R
import org.elmeza.app.databinding.EditProfileBinding
import org.elmeza.database.entities.User
import org.elmeza.interfaces.ProfileView
import org.elmeza.managers.DataManager
import org.elmeza.models.UserToEdit
import org.elmeza.utils.ValidationUtils
import org.elmeza.utils.maskedText.MaskedEditText

class EditProfileFragment : Fragment() {
    companion object {
        val TAG: String = EditProfileFragment::class.java.simpleName

        ////////////////////////////////////////////
        ///                                    ///
        /// Class Variables and Initialization ///
        ///                                    ///
        //////////////////////////////////////////

        private val START_OF_TIME = DateTime(1900, 1, 1, 0, 0, 0, DateTimeZone.UTC)
    }

    /**
     * Assigned in onAttach; the cast there throws if the host does not implement ProfileView.
     */
    lateinit var mListener : ProfileView
    /**
     * Snapshot taken when the fragment is constructed; the form fields, the id and the stored
     * phone and birthdate checks all come from it, while mUser is re-read for the header.
     */
    private val user = DataManager.getInstance().kbUser

    /**
     * Time at which the fragment was created; it is the latest birthdate accepted, so a date later
     * than that moment is rejected.
     */
    private val END_OF_TIME = DateTime()
    /**
     * Insertion order matters, because prefixIndex is used as a position into both the keys and
     * the values, and charsLimit uses the same keys.
     */
    private val prefixes: LinkedHashMap<String, String> = linkedMapOf("US" to "+1", "AU" to "+61", "SG" to "+65")
    /**
     * Expected length of the masked text including separators: "###-###-####" gives 12, "# ####
     * ###" gives 10 and "#### ####" gives 9.
     */
    private val charsLimit: LinkedHashMap<String, Int> = linkedMapOf("US" to 12, "AU" to 10, "SG" to 9)

    lateinit var mUser: User

    lateinit var textWatcher: TextWatcher

    /**
     * Set by validateBirthdate; its date part is what goes into UserToEdit, and it stays null when
     * the birthdate check is skipped.
     */
    private var birthdatePicked: DateTime? = null
    /**
     * Non-null once the user already has a stored birthdate, which makes the birthdate fields
     * required in validateInput.
     */
    private var birthday : DateTime? = null

    /**
     * Avatar name shown by the last header update; null before the first update, so that first
     * call never triggers a refresh.
     */
    private var mAvatarResName : String? = null

    /**
     * Position in prefixes; 0 is the first entry, "US", which is also the fallback.
     */
    private var prefixIndex = 0
    /**
     * Set by any text edit, gender tap or prefix toggle, and never reset here; validateInput skips
     * all checks while it is false.
     */
    var mModified = false

    lateinit var userToEdit: UserToEdit

    lateinit var mUserType: User.UserType

    //////////////////////////////
    ///                        ///
    ///  Init functions        ///
    ///                        ///
    //////////////////////////////


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = context as ProfileView
    }

    fun applyPhoneMask(maskedEditText: MaskedEditText) {

        // Override the masks based on the current Prefix associated to this user's or new selected Phone Number
        val current = ArrayList(prefixes.keys)[prefixIndex]

        // A key without a case leaves the field's mask unchanged.
        when (current) {
            "US" -> maskedEditText.setMask("###-###-####")
            "AU" -> maskedEditText.setMask("# #### ###")
            "SG" -> maskedEditText.setMask("#### ####")
        }
    }

    //////////////////////////////
    ///                        ///
    ///  Validation and Events ///
    ///                        ///
    //////////////////////////////

    fun updateProfileHeader() {
        // The avatar changed since the last header update, for example after returning from avatar
        // selection, so the host refetches the profile and the user is saved locally.
        if(mAvatarResName != null && mAvatarResName != mUser.avatarResourceName){
            // force a refresh on the Profile Page.
            mListener.fetchProfile()
            DataManager.getInstance()!!.saveUserLocally(DataManager.getInstance()!!.kbUser)
        }

        mAvatarResName = mUser.avatarResourceName

        // Looks up the drawable by the stored resource name at run time.
        val id = resources.getIdentifier(
            mUser.avatarResourceName,
            "drawable",
            activity!!.packageName
        )

        val avatar: AppCompatImageView =
            view!!.findViewById(R.id.profileImageView)
        avatar.setImageResource(id)
        val userName: AppCompatTextView =
            view!!.findViewById(R.id.userNameTextView)
        userName.text = "${mUser.first_name} ${mUser.last_name}"

    }

    /**
     * Builds the date from the current time with year, month and day replaced; Joda throws
     * IllegalFieldValueException for an out-of-range field, for example month 13 or day 30 in
     * February.
     */
    fun validateBirthdate(): Boolean {
        val monthValue = view!!.findViewById<TextInputEditText>(R.id.monthEditText).text.toString()
        val dayValue = view!!.findViewById<TextInputEditText>(R.id.dayEditText).text.toString()
        val yearValue = view!!.findViewById<TextInputEditText>(R.id.yearEditText).text.toString()

        // Clears errors left from an earlier attempt before checking again.
        view!!.findViewById<TextInputLayout>(R.id.dayFloatingLabel).error = ""
        view!!.findViewById<TextInputLayout>(R.id.monthFloatingLabel).error = ""
        view!!.findViewById<TextInputLayout>(R.id.yearFloatingLabel).error = ""


        // The day field is hidden for Child_No_Email, so the first of the month is used; month 5
        // and year 2015 give 2015-05-01.
        val actualDay = if (mUserType == User.UserType.Child_No_Email) "1" else dayValue

        try {
            birthdatePicked = DateTime().withYear(yearValue.toInt()).withMonthOfYear(monthValue.toInt()).withDayOfMonth(actualDay.toInt())

            // Year 1899 fails the lower bound, and a date later than fragment creation fails the
            // upper bound; both show the error on the year field.
            if (birthdatePicked!!.isBefore(START_OF_TIME) || birthdatePicked!!.isAfter(END_OF_TIME)) {

                view!!.findViewById<TextInputLayout>(R.id.yearFloatingLabel).error =
                    getString(R.string.invalid_date)

                return false
            }


        } catch (e: IllegalFieldValueException) {
            "e " + e.fieldName
            // fieldName carries Joda's field name, which picks the label that shows the error.
            if (e.fieldName == "dayOfMonth") {
                view!!.findViewById<TextInputLayout>(R.id.dayFloatingLabel).error =
                        getString(R.string.invalid_day)
            }
            if (e.fieldName == "monthOfYear") {
                view!!.findViewById<TextInputLayout>(R.id.monthFloatingLabel).error =
                    getString(R.string.invalid_month)
            }
            return false
        }
        return true
    }

    //////////////////////////////
    ///                        ///
    /// OnCreateView/destroy   ///
    ///                        ///
    //////////////////////////////
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container; the fragment machinery adds the returned root.
        val binding: EditProfileBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_edit_profile,
            container,
            false
        )

        binding.firstNameEditText.setText(user.first_name)
        binding.lastNameEditText.setText(user.last_name)

        mUserType = user.determineUserType()

        // For Child_No_Email the day field and the whole phone input are hidden, and the names are
        // locked unless some family member has a coaching plan.
        when(mUserType){
            User.UserType.Child_No_Email -> {
                binding.dayFloatingLabel.visibility = View.GONE
                binding.phonePrefixToggle.visibility = View.GONE
                binding.phoneNumberFloatingLabel.visibility = View.GONE

                if (!anyUserHasCoachingPlan()) {
                    binding.firstNameEditText.isEnabled = false
                    binding.lastNameEditText.isEnabled = false
                }
            }
            else ->{
                binding.dayFloatingLabel.visibility = View.VISIBLE
            }
        }

        "user birthdate " + user.birthdate

        // Prefills day, month and year as unpadded numbers, for example "5" for May.
        if (user.birthdate != null) {
            birthday = user.birthdate!!
            binding.dayEditText.setText("${birthday!!.dayOfMonth}")
            binding.monthEditText.setText("${birthday!!.monthOfYear}")
            binding.yearEditText.setText("${birthday!!.year}")
        }

        // Any gender other than "m", including null, preselects female.
        if (user.gender == "m") {
            binding.maleTextView.isChecked = true
        } else {
            binding.femaleTextView.isChecked = true
        }

        // A tap flips its own state and clears the other, so at most one is checked, but both may
        // end up unchecked, which validateInput rejects.
        binding.maleTextView.setOnClickListener {
            " clicked male " + binding.maleTextView.isChecked
            binding.maleTextView.isChecked = !binding.maleTextView.isChecked
            binding.femaleTextView.isChecked = false
            mModified = true
        }
        binding.femaleTextView.setOnClickListener {
            binding.femaleTextView.isChecked = !binding.femaleTextView.isChecked
            binding.maleTextView.isChecked = false
            mModified = true
        }

        // Cycles 0, 1, 2, 0, that is "+1", "+61", "+65", "+1"; the number is cleared and the mask
        // swapped because the old digits do not fit the new pattern.
        binding.phonePrefixToggle.setOnClickListener {
            prefixIndex++
            if (prefixIndex == prefixes.values.size) prefixIndex = 0

            binding.phoneNumberEditText.setText("")
            applyPhoneMask(binding.phoneNumberEditText)

            binding.phonePrefixToggle.text = ArrayList(prefixes.values)[prefixIndex]

            mModified = true
        }


        // The country code is compared in upper case; a code not in prefixes falls back to index
        // 0.
        if (user.countryShortCode.uppercase() in prefixes) {

            for ((i, key) in prefixes.keys.withIndex()) {
                if (key == user.countryShortCode.uppercase())
                    prefixIndex = i
            }
        } else {
            prefixIndex = 0
        }
        binding.phonePrefixToggle.text = ArrayList(prefixes.values)[prefixIndex]


        /// Setup TextWatchers
        textWatcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Any edit in a watched field marks the form as modified.
            override fun afterTextChanged(s: Editable) {
                mModified = true
                TAG
            }
        }

        // The mask is set before the stored number is written into the field, so the number is
        // entered under the mask of the prefix chosen above.
        applyPhoneMask(binding.phoneNumberEditText)


        if (user.phone_number != null) {
            binding.phoneNumberEditText.setText(user.phone_number)
            "phone number2 " + user.phone_number
        }

        // Watchers are attached only after the prefilled setText calls, so loading the stored
        // values does not count as a modification.
        binding.firstNameEditText.addTextChangedListener(textWatcher)
        binding.lastNameEditText.addTextChangedListener(textWatcher)
        binding.dayEditText.addTextChangedListener(textWatcher)
        binding.monthEditText.addTextChangedListener(textWatcher)
        binding.yearEditText.addTextChangedListener(textWatcher)
        binding.phoneNumberEditText.addTextChangedListener(textWatcher)

        // Re-read here for the header; onResume reads it again.
        mUser = DataManager.getInstance()!!.kbUser

        binding.editProfileIcon.setOnClickListener{
            mListener.showAvatarSelection()
        }

        binding.profileRL.setOnClickListener{
            mListener.showAvatarSelection()
        }

        return binding.root
    }

    /**
     * Re-reading the user on every resume lets an avatar picked elsewhere reach
     * updateProfileHeader, which then refreshes the profile.
     */
    override fun onResume() {
        super.onResume()
        mUser = DataManager.getInstance()!!.kbUser
        updateProfileHeader()
    }

    /**
     * True as soon as any family member has a coaching plan; false for an empty family.
     */
    fun anyUserHasCoachingPlan(): Boolean {
        var status = false
        for (familyMember in DataManager.instance.family) {
            if (familyMember.hasCoachingPlan)
                status = true
        }
        return status
    }

    //////////////////////////////
    ///                        ///
    /// Helpers and utilities  ///
    ///                        ///  
    //////////////////////////////

    /**
     * Checks if the given user data is valid
     *
     * @return true if valid, false if it isn't valid
     */
    fun validateInput(): Boolean {

        // Nothing was modified
        if (!mModified) return true

        // Let's validate!
        val firstNameLength =  view!!.findViewById<TextInputEditText>(R.id.firstNameEditText).length()
        // Checks run in order: first name, last name, birthdate, phone, gender. Each failure shows
        // its message and returns at once, so only the first problem is reported.
        val lastNameLength = view!!.findViewById<TextInputEditText>(R.id.lastNameEditText).length()

        val first = view!!.findViewById<TextInputEditText>(R.id.firstNameEditText).text.toString()
        val last = view!!.findViewById<TextInputEditText>(R.id.lastNameEditText).text.toString()

        // A name shorter than the minNameLength resource or rejected by
        // ValidationUtils.isValidName fails; on success the label's old error is cleared.
        if (firstNameLength < resources.getInteger(R.integer.minNameLength) || !ValidationUtils.isValidName(first)) {
            view!!.findViewById<TextInputLayout>(R.id.firstNameFloatingLabel).error =
                    getString(R.string.invalid_first_name_length)
            return false
        }

        view!!.findViewById<TextInputLayout>(R.id.firstNameFloatingLabel).error = ""

            if (lastNameLength < resources.getInteger(R.integer.minNameLength) || !ValidationUtils.isValidName(last)) {
                view!!.findViewById<TextInputLayout>(R.id.lastNameFloatingLabel).error =
                        getString(R.string.invalid_last_name_length)
                return false
            }

            view!!.findViewById<TextInputLayout>(R.id.lastNameFloatingLabel).error = ""

        val isDayBirthdateEmpty = view!!.findViewById<TextInputEditText>(R.id.dayEditText).text.toString().isEmpty()
        val isMonthBirthdateEmpty = view!!.findViewById<TextInputEditText>(R.id.monthEditText).text.toString().isEmpty()
        val isYearBirthdateEmpty = view!!.findViewById<TextInputEditText>(R.id.yearEditText).text.toString().isEmpty()


        // The birthday is optional while it was never set and all its fields are empty
        if (!(isDayBirthdateEmpty && isMonthBirthdateEmpty && isYearBirthdateEmpty && birthday == null)) {

            // The birthdate block is skipped only when all three fields are empty and no birthdate
            // was stored; otherwise month and year are always required, and day is required except
            // for Child_No_Email, whose day field is hidden.
            when(mUserType){
                User.UserType.Child_No_Email -> {
                    if(isMonthBirthdateEmpty) {
                        Toast.makeText(
                            activity,

                            getString(R.string.invalid_birthday),
                            Toast.LENGTH_LONG
                        ).show()
                        return false
                    }
                    if(isYearBirthdateEmpty) {
                        Toast.makeText(
                            activity,

                            getString(R.string.invalid_birthday),
                            Toast.LENGTH_LONG
                        ).show()
                        return false
                    }


                }
                else -> {
                    if(isDayBirthdateEmpty) {
                        Toast.makeText(
                            activity,

                            getString(R.string.invalid_birthday),
                            Toast.LENGTH_LONG
                        ).show()
                        return false
                    }
                    if(isMonthBirthdateEmpty) {
                        Toast.makeText(
                            activity,

                            getString(R.string.invalid_birthday),
                            Toast.LENGTH_LONG
                        ).show()
                        return false
                    }
                    if(isYearBirthdateEmpty) {
                        Toast.makeText(
                            activity,

                            getString(R.string.invalid_birthday),
                            Toast.LENGTH_LONG
                        ).show()
                        return false
                    }

                }
            }



            // With the required fields present, the values are parsed and range-checked, and
            // birthdatePicked is set.
            val validated = validateBirthdate()
            if (!validated) return false
            " validated birthday " + validated
        }

        // Length of the text as displayed, separators included, compared with charsLimit; under
        // the AU mask "1 2345 678" is 10 characters.
        val generatedLength = view!!.findViewById<MaskedEditText>(R.id.phoneNumberEditText).text.toString().length

        "is user phne number null ${user.phone_number == null}/ ${user.phone_number.isNullOrEmpty()}"

        val isPhoneEmpty = view!!.findViewById<MaskedEditText>(R.id.phoneNumberEditText).text.toString().isEmpty()

        // The phone check is skipped only for a Child_No_Email user with no stored number and an
        // empty field, matching the hidden phone input; otherwise the number must be present and
        // exactly full length.
        if (!(isPhoneEmpty && user.phone_number.isNullOrEmpty() && mUserType == User.UserType.Child_No_Email)) {
            if (isPhoneEmpty) {
                Toast.makeText(
                    activity,

                    getString(R.string.invalid_phone_number),
                    Toast.LENGTH_LONG
                ).show()
                return false
            }

            // The limit is looked up with the same key the mask was chosen by.
            val phoneLimit: Int? = charsLimit[ArrayList(prefixes.keys)[prefixIndex]]

            if (phoneLimit == null || generatedLength != phoneLimit) {

                Toast.makeText(
                    activity,

                    getString(R.string.invalid_phone_number),
                    Toast.LENGTH_LONG
                ).show()
                return false
            }
        }

        // At least one gender must be checked.
        if (view!!.findViewById<CheckedTextView>(R.id.maleTextView).isChecked
            || view!!.findViewById<CheckedTextView>(R.id.femaleTextView).isChecked
        ) {

        } else {
            Toast.makeText(activity, getString(R.string.invalid_gender), Toast.LENGTH_LONG)
                .show()
            return false
        }

        // The number sent is the masked field's rawText, not the displayed text, and null when the
        // field is empty.
        val justGeneratedPhoneNumber = if(!isPhoneEmpty) view!!.findViewById<MaskedEditText>(R.id.phoneNumberEditText).rawText else null

         // Joda LocalDate.toString gives the ISO form yyyy-MM-dd, or null when no birthdate was
         // checked; the country is sent as the key, such as "AU", and gender as "m" or "f".
         userToEdit = UserToEdit(
            user.id,
             first,
             last,
             birthdatePicked?.toLocalDate()?.toString(),
             justGeneratedPhoneNumber,
             ArrayList(prefixes.keys)[prefixIndex],
             if (view!!.findViewById<CheckedTextView>(R.id.maleTextView).isChecked) "m" else "f")

        "usertoedit " + userToEdit

        return true
    }

}
