/*
 * Hosts the register and login fragments in a ViewPager, with two custom tab labels kept in step
 * with the current page. On creation it stores the Firebase instance-id token in pref and builds
 * the pager with RegisterFragment at page 0 and LoginFragment at page 1. It loads two fonts and
 * sends both page swipes and tab taps to selectedRegisterDesign or selectedLoginDesign. Those two
 * methods swap the tabs' gradient colors and typefaces and move the underline by changing its
 * margins. Activity results and permission results are reposted as sticky events on the event bus.
 */
package com.renvaren.admin.ui.login

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.renvaren.admin.R
import com.renvaren.admin.base.BaseActivity
import com.renvaren.admin.base.FragmentViewPagerAdapter
import com.renvaren.admin.databinding.ActivityLoginBinding
import com.renvaren.admin.model.EventBusDataEvent
import com.renvaren.admin.ui.login.login_fragment.LoginFragment
import com.renvaren.admin.ui.login.register_fragment.RegisterFragment
import com.renvaren.admin.util.margin
import org.koin.android.viewmodel.ext.android.getViewModel

class LoginActivity : BaseActivity<LoginViewModel, ActivityLoginBinding>() {

    /**
     * Koin resolves this lazily on first access, and onCreatedFinished then assigns it to the base
     * viewModel.
     */
    val loginViewModel: LoginViewModel by lazy { getViewModel<LoginViewModel>() }

    override fun viewModelClass(): Class<LoginViewModel> = LoginViewModel::class.java


    override fun getLayoutRes() = R.layout.activity_login

    // Back navigation is disabled on the login screen.
    override fun onBackPressed() {}


    /**
     * Both fonts are assigned in onCreatedFinished before any listener that uses them is
     * registered, so the design methods never see them uninitialized.
     */
    lateinit var faceBold: Typeface
    lateinit var faceRegular: Typeface

    override fun onCreatedFinished() {
        viewModel = loginViewModel
        // The token is written only when the task succeeds with a result, so a failed lookup
        // leaves the stored value unchanged.
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(OnCompleteListener<InstanceIdResult> { task -> if (task.isSuccessful && task.result != null) pref.firebaseNotificationToken = task.result!!.token })
        // The order of this list sets the page indices that onPageSelected and the tab clicks rely
        // on: 0 is register, 1 is login.
        val list = mutableListOf<Fragment>(RegisterFragment(), LoginFragment())
        val adapter = FragmentViewPagerAdapter(supportFragmentManager, list)
        binding!!.viewPager.adapter = adapter
        adapter.notifyDataSetChanged()
        binding!!.viewPager.currentItem = 0
        faceBold = Typeface.createFromAsset(assets, "fonts/sf_pro_text_semibold.ttf")
        faceRegular = Typeface.createFromAsset(assets, "fonts/sf_pro_text_regular.ttf")

        binding!!.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            override fun onPageSelected(position: Int) {
                // Any page other than 0 is styled as the login tab.
                if (position == 0)
                    selectedRegisterDesign()
                else
                    selectedLoginDesign()
            }
            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        binding!!.txtTabRegister.setOnClickListener {
            // This restyles the tabs at once, and when the page actually changes, ViewPager also
            // calls onPageSelected, which applies the same design again.
            binding!!.viewPager.currentItem = 0
            selectedRegisterDesign()
        }

        binding!!.txtTabLogin.setOnClickListener {
            binding!!.viewPager.currentItem = 1
            selectedLoginDesign()
        }
    }

    fun selectedRegisterDesign() {
        binding!!.txtTabRegister.setStartColor(Color.parseColor("#F48F38"))
        binding!!.txtTabRegister.setEndColor(Color.parseColor("#CD4C69"))

        binding!!.txtTabLogin.setStartColor(Color.parseColor("#333333"))
        binding!!.txtTabLogin.setEndColor(Color.parseColor("#333333"))


        binding!!.txtTabRegister.typeface = faceBold
        binding!!.txtTabLogin.typeface = faceRegular


        // A large end margin and a small start margin shift the underline toward the Register tab;
        // selectedLoginDesign applies the mirror image.
        binding!!.slTabbarBottomLine.margin(end = 200F)
        binding!!.slTabbarBottomLine.margin(start = 15F)
    }

    fun selectedLoginDesign() {
        binding!!.txtTabRegister.setStartColor(Color.parseColor("#333333"))
        binding!!.txtTabRegister.setEndColor(Color.parseColor("#333333"))

        binding!!.txtTabLogin.setStartColor(Color.parseColor("#F48F38"))
        binding!!.txtTabLogin.setEndColor(Color.parseColor("#CD4C69"))


        binding!!.txtTabRegister.typeface = faceRegular
        binding!!.txtTabLogin.typeface = faceBold


        binding!!.slTabbarBottomLine.margin(start = 200F)
        binding!!.slTabbarBottomLine.margin(end = 15F)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Sticky posting keeps the latest event so that subscribers that register later still
        // receive it.
        getEventBus().postSticky(EventBusDataEvent.onActivityResult(requestCode, resultCode, data))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        getEventBus().postSticky(EventBusDataEvent.onRequestPermission(requestCode, permissions, grantResults))
    }

}
