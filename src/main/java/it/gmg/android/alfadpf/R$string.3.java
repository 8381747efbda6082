package it.gmg.android.alfadpf;

/**
 * Each constant is the int ID of a string resource, looked up at run time through
 * Resources.getString. The value packs package, type and entry as 0xPPTTEEEE. For 0x7f110589 that
 * is package 0x7f, type 0x11 (shared by every ID in this class) and entry 0x0589, which is 1417.
 */
public final class R$string {

	/**
	 * These fields are static final ints, so Java inlines them into every class that references
	 * them. Changing a value here does not update callers that were already built. IDs can also
	 * change between builds when resources are added or removed, so store resource names rather
	 * than these numbers.
	 */
	public static final int library_androidmaterialintroscreen_libraryName = 0x7f110589;

	public static final int library_androidmaterialintroscreen_libraryVersion = 0x7f11058a;

	public static final int library_androidmaterialintroscreen_libraryWebsite = 0x7f11058b;

	public static final int library_androidmaterialintroscreen_licenseId = 0x7f11058c;

	public static final int library_androidmaterialintroscreen_repositoryLink = 0x7f11058d;

	/**
	 * Each name follows library_<key>_<field>, and IDs run without gaps. Entries are in name order
	 * within a key and across keys. The ten fields of this key span 0x7f11058e to 0x7f110597,
	 * which is 0x597 - 0x58e + 1 = 10 IDs.
	 */
	public static final int library_androidroundcornerprogressbar_author = 0x7f11058e;

	public static final int library_androidroundcornerprogressbar_authorWebsite = 0x7f11058f;

	public static final int library_androidroundcornerprogressbar_classPath = 0x7f110590;

	/**
	 * Despite the field name, this is the ID of a string resource, not a boolean. Read it with
	 * getString and interpret the text; it is never a value to test directly.
	 */
	public static final int library_androidroundcornerprogressbar_isOpenSource = 0x7f110591;

	public static final int library_androidroundcornerprogressbar_libraryDescription = 0x7f110592;

	public static final int library_androidroundcornerprogressbar_libraryName = 0x7f110593;

	public static final int library_androidroundcornerprogressbar_libraryVersion = 0x7f110594;

	public static final int library_androidroundcornerprogressbar_libraryWebsite = 0x7f110595;

	public static final int library_androidroundcornerprogressbar_licenseId = 0x7f110596;

	public static final int library_androidroundcornerprogressbar_repositoryLink = 0x7f110597;

	public static final int library_androidslidinguppanel_author = 0x7f110598;

	public static final int library_androidslidinguppanel_authorWebsite = 0x7f110599;

	public static final int library_androidslidinguppanel_classPath = 0x7f11059a;

	public static final int library_androidslidinguppanel_isOpenSource = 0x7f11059b;

	public static final int library_androidslidinguppanel_libraryDescription = 0x7f11059c;

	public static final int library_androidslidinguppanel_libraryName = 0x7f11059d;

	public static final int library_androidslidinguppanel_libraryVersion = 0x7f11059e;

	public static final int library_androidslidinguppanel_libraryWebsite = 0x7f11059f;

	public static final int library_androidslidinguppanel_licenseId = 0x7f1105a0;

	public static final int library_androidslidinguppanel_repositoryLink = 0x7f1105a1;

	public static final int library_androidstrictmodecompat_author = 0x7f1105a2;

	public static final int library_androidstrictmodecompat_authorWebsite = 0x7f1105a3;

	public static final int library_androidstrictmodecompat_classPath = 0x7f1105a4;

	public static final int library_androidstrictmodecompat_isOpenSource = 0x7f1105a5;

	public static final int library_androidstrictmodecompat_libraryDescription = 0x7f1105a6;

	public static final int library_androidstrictmodecompat_libraryName = 0x7f1105a7;

	public static final int library_androidstrictmodecompat_libraryVersion = 0x7f1105a8;

	public static final int library_androidstrictmodecompat_libraryWebsite = 0x7f1105a9;

	public static final int library_androidstrictmodecompat_licenseId = 0x7f1105aa;

	public static final int library_androidstrictmodecompat_repositoryLink = 0x7f1105ab;

	public static final int library_androidswipelayout_author = 0x7f1105ac;

	public static final int library_androidswipelayout_authorWebsite = 0x7f1105ad;

	public static final int library_androidswipelayout_classPath = 0x7f1105ae;

	public static final int library_androidswipelayout_isOpenSource = 0x7f1105af;

	public static final int library_androidswipelayout_libraryDescription = 0x7f1105b0;

	public static final int library_androidswipelayout_libraryName = 0x7f1105b1;

	public static final int library_androidswipelayout_libraryVersion = 0x7f1105b2;

	public static final int library_androidswipelayout_libraryWebsite = 0x7f1105b3;

	public static final int library_androidswipelayout_licenseId = 0x7f1105b4;

	public static final int library_androidswipelayout_repositoryLink = 0x7f1105b5;

	public static final int library_androiduniversalimageloader_author = 0x7f1105b6;

	public static final int library_androiduniversalimageloader_authorWebsite = 0x7f1105b7;

	public static final int library_androiduniversalimageloader_classPath = 0x7f1105b8;

	public static final int library_androiduniversalimageloader_isOpenSource = 0x7f1105b9;

	public static final int library_androiduniversalimageloader_libraryDescription = 0x7f1105ba;

	public static final int library_androiduniversalimageloader_libraryName = 0x7f1105bb;

	public static final int library_androiduniversalimageloader_libraryVersion = 0x7f1105bc;

	public static final int library_androiduniversalimageloader_libraryWebsite = 0x7f1105bd;

	public static final int library_androiduniversalimageloader_licenseId = 0x7f1105be;

	public static final int library_androiduniversalimageloader_repositoryLink = 0x7f1105bf;

	public static final int library_androidviewanimations_author = 0x7f1105c0;

	public static final int library_androidviewanimations_authorWebsite = 0x7f1105c1;

	public static final int library_androidviewanimations_classPath = 0x7f1105c2;

	public static final int library_androidviewanimations_isOpenSource = 0x7f1105c3;

	public static final int library_androidviewanimations_libraryDescription = 0x7f1105c4;

	public static final int library_androidviewanimations_libraryName = 0x7f1105c5;

	public static final int library_androidviewanimations_libraryVersion = 0x7f1105c6;

	public static final int library_androidviewanimations_libraryWebsite = 0x7f1105c7;

	public static final int library_androidviewanimations_licenseId = 0x7f1105c8;

	public static final int library_androidviewanimations_repositoryLink = 0x7f1105c9;

	public static final int library_androidviewhover_author = 0x7f1105ca;

	public static final int library_androidviewhover_authorWebsite = 0x7f1105cb;

	public static final int library_androidviewhover_classPath = 0x7f1105cc;

	public static final int library_androidviewhover_isOpenSource = 0x7f1105cd;

	public static final int library_androidviewhover_libraryDescription = 0x7f1105ce;

	public static final int library_androidviewhover_libraryName = 0x7f1105cf;

	public static final int library_androidviewhover_libraryVersion = 0x7f1105d0;

	public static final int library_androidviewhover_libraryWebsite = 0x7f1105d1;

	public static final int library_androidviewhover_licenseId = 0x7f1105d2;

	public static final int library_androidviewhover_repositoryLink = 0x7f1105d3;

	/**
	 * A key can be a single short word; nothing here fixes a minimum key length.
	 */
	public static final int library_anko_author = 0x7f1105d4;

	public static final int library_anko_authorWebsite = 0x7f1105d5;

	public static final int library_anko_classPath = 0x7f1105d6;

	public static final int library_anko_isOpenSource = 0x7f1105d7;

	public static final int library_anko_libraryDescription = 0x7f1105d8;

	public static final int library_anko_libraryName = 0x7f1105d9;

	public static final int library_anko_libraryVersion = 0x7f1105da;

	public static final int library_anko_libraryWebsite = 0x7f1105db;

	public static final int library_anko_licenseId = 0x7f1105dc;

	public static final int library_anko_repositoryLink = 0x7f1105dd;

	public static final int library_apachemina_author = 0x7f1105de;

	public static final int library_apachemina_authorWebsite = 0x7f1105df;

	public static final int library_apachemina_classPath = 0x7f1105e0;

	public static final int library_apachemina_isOpenSource = 0x7f1105e1;

	public static final int library_apachemina_libraryDescription = 0x7f1105e2;

	public static final int library_apachemina_libraryName = 0x7f1105e3;

	public static final int library_apachemina_libraryVersion = 0x7f1105e4;

	public static final int library_apachemina_libraryWebsite = 0x7f1105e5;

	public static final int library_apachemina_licenseId = 0x7f1105e6;

	public static final int library_apachemina_repositoryLink = 0x7f1105e7;

	/**
	 * This key carries owner and year as well as the usual ten fields, so its group spans 12 IDs,
	 * 0x7f1105e8 to 0x7f1105f3. Code that walks fields by offset from author cannot assume a fixed
	 * stride.
	 */
	public static final int library_appauth_author = 0x7f1105e8;

	public static final int library_appauth_authorWebsite = 0x7f1105e9;

	public static final int library_appauth_classPath = 0x7f1105ea;

	public static final int library_appauth_isOpenSource = 0x7f1105eb;

	public static final int library_appauth_libraryDescription = 0x7f1105ec;

	public static final int library_appauth_libraryName = 0x7f1105ed;

	public static final int library_appauth_libraryVersion = 0x7f1105ee;

	public static final int library_appauth_libraryWebsite = 0x7f1105ef;

	public static final int library_appauth_licenseId = 0x7f1105f0;

	/**
	 * owner sorts between licenseId and repositoryLink, and year comes last. That is why this
	 * group's repositoryLink sits at author + 10 rather than author + 9.
	 */
	public static final int library_appauth_owner = 0x7f1105f1;

	public static final int library_appauth_repositoryLink = 0x7f1105f2;

	public static final int library_appauth_year = 0x7f1105f3;

	/**
	 * Here the key itself contains an underscore (appcompat_v7). When splitting a name, take the
	 * field from after the last underscore, not the key from before the first one.
	 */
	public static final int library_appcompat_v7_author = 0x7f1105f4;

	public static final int library_appcompat_v7_authorWebsite = 0x7f1105f5;

	public static final int library_appcompat_v7_classPath = 0x7f1105f6;

	public static final int library_appcompat_v7_isOpenSource = 0x7f1105f7;

	public static final int library_appcompat_v7_libraryDescription = 0x7f1105f8;

	public static final int library_appcompat_v7_libraryName = 0x7f1105f9;

	public static final int library_appcompat_v7_libraryVersion = 0x7f1105fa;

	public static final int library_appcompat_v7_libraryWebsite = 0x7f1105fb;

	public static final int library_appcompat_v7_licenseId = 0x7f1105fc;

	public static final int library_appcompat_v7_owner = 0x7f1105fd;

	public static final int library_appcompat_v7_repositoryLink = 0x7f1105fe;

	public static final int library_appcompat_v7_year = 0x7f1105ff;

	/**
	 * This group returns to the ten-field layout, starting at 0x7f110600, the ID right after
	 * appcompat_v7's year at 0x7f1105ff.
	 */
	public static final int library_appintro_author = 0x7f110600;

	public static final int library_appintro_authorWebsite = 0x7f110601;

	public static final int library_appintro_classPath = 0x7f110602;

	public static final int library_appintro_isOpenSource = 0x7f110603;

	public static final int library_appintro_libraryDescription = 0x7f110604;

	public static final int library_appintro_libraryName = 0x7f110605;

	public static final int library_appintro_libraryVersion = 0x7f110606;

	public static final int library_appintro_libraryWebsite = 0x7f110607;

	public static final int library_appintro_licenseId = 0x7f110608;

	public static final int library_appintro_repositoryLink = 0x7f110609;

	public static final int library_aspectratioimageview_author = 0x7f11060a;

	public static final int library_aspectratioimageview_authorWebsite = 0x7f11060b;

	public static final int library_aspectratioimageview_classPath = 0x7f11060c;

	public static final int library_aspectratioimageview_isOpenSource = 0x7f11060d;

	public static final int library_aspectratioimageview_libraryDescription = 0x7f11060e;

	public static final int library_aspectratioimageview_libraryName = 0x7f11060f;

	public static final int library_aspectratioimageview_libraryVersion = 0x7f110610;

	public static final int library_aspectratioimageview_libraryWebsite = 0x7f110611;

	public static final int library_aspectratioimageview_licenseId = 0x7f110612;

	public static final int library_aspectratioimageview_repositoryLink = 0x7f110613;

	public static final int library_assent_author = 0x7f110614;

	public static final int library_assent_authorWebsite = 0x7f110615;

	public static final int library_assent_classPath = 0x7f110616;

	public static final int library_assent_isOpenSource = 0x7f110617;

	public static final int library_assent_libraryDescription = 0x7f110618;

	public static final int library_assent_libraryName = 0x7f110619;

	public static final int library_assent_libraryVersion = 0x7f11061a;

	public static final int library_assent_libraryWebsite = 0x7f11061b;

	public static final int library_assent_licenseId = 0x7f11061c;

	public static final int library_assent_repositoryLink = 0x7f11061d;

	public static final int library_autodispose_author = 0x7f11061e;

	public static final int library_autodispose_authorWebsite = 0x7f11061f;

	public static final int library_autodispose_classPath = 0x7f110620;

	public static final int library_autodispose_isOpenSource = 0x7f110621;

	public static final int library_autodispose_libraryDescription = 0x7f110622;

	public static final int library_autodispose_libraryName = 0x7f110623;

	public static final int library_autodispose_libraryVersion = 0x7f110624;

	public static final int library_autodispose_libraryWebsite = 0x7f110625;

	public static final int library_autodispose_licenseId = 0x7f110626;

	public static final int library_autodispose_repositoryLink = 0x7f110627;

	/**
	 * This key also contains an underscore (avatar_view), so the same last-underscore rule applies
	 * when splitting it.
	 */
	public static final int library_avatar_view_author = 0x7f110628;

	public static final int library_avatar_view_authorWebsite = 0x7f110629;

	public static final int library_avatar_view_classPath = 0x7f11062a;

	public static final int library_avatar_view_isOpenSource = 0x7f11062b;

	public static final int library_avatar_view_libraryDescription = 0x7f11062c;

	public static final int library_avatar_view_libraryName = 0x7f11062d;

	public static final int library_avatar_view_libraryVersion = 0x7f11062e;

	public static final int library_avatar_view_libraryWebsite = 0x7f11062f;

	public static final int library_avatar_view_licenseId = 0x7f110630;

	public static final int library_avatar_view_repositoryLink = 0x7f110631;

	public static final int library_betterlinkmovementmethod_author = 0x7f110632;

	public static final int library_betterlinkmovementmethod_authorWebsite = 0x7f110633;

	public static final int library_betterlinkmovementmethod_classPath = 0x7f110634;

	public static final int library_betterlinkmovementmethod_isOpenSource = 0x7f110635;

	public static final int library_betterlinkmovementmethod_libraryDescription = 0x7f110636;

	public static final int library_betterlinkmovementmethod_libraryName = 0x7f110637;

	public static final int library_betterlinkmovementmethod_libraryVersion = 0x7f110638;

	public static final int library_betterlinkmovementmethod_libraryWebsite = 0x7f110639;

	public static final int library_betterlinkmovementmethod_licenseId = 0x7f11063a;

	public static final int library_betterlinkmovementmethod_repositoryLink = 0x7f11063b;

	public static final int library_bottomsheet_author = 0x7f11063c;

	public static final int library_bottomsheet_authorWebsite = 0x7f11063d;

	public static final int library_bottomsheet_classPath = 0x7f11063e;

	public static final int library_bottomsheet_isOpenSource = 0x7f11063f;

	public static final int library_bottomsheet_libraryDescription = 0x7f110640;

	public static final int library_bottomsheet_libraryName = 0x7f110641;

	public static final int library_bottomsheet_libraryVersion = 0x7f110642;

	public static final int library_bottomsheet_libraryWebsite = 0x7f110643;

	/**
	 * This key has licenseContent, licenseLink and licenseVersion and no licenseId. Code that asks
	 * every key for licenseId by name gets no match for this one.
	 */
	public static final int library_bottomsheet_licenseContent = 0x7f110644;

	public static final int library_bottomsheet_licenseLink = 0x7f110645;

	public static final int library_bottomsheet_licenseVersion = 0x7f110646;

	/**
	 * Because of the three license fields, repositoryLink here is at 0x7f110647, author + 11, not
	 * author + 9 as in the ten-field groups.
	 */
	public static final int library_bottomsheet_repositoryLink = 0x7f110647;

	public static final int library_bridge_author = 0x7f110648;

	public static final int library_bridge_authorWebsite = 0x7f110649;

	public static final int library_bridge_classPath = 0x7f11064a;

	public static final int library_bridge_isOpenSource = 0x7f11064b;

	public static final int library_bridge_libraryDescription = 0x7f11064c;

	public static final int library_bridge_libraryName = 0x7f11064d;

	public static final int library_bridge_libraryVersion = 0x7f11064e;

	public static final int library_bridge_libraryWebsite = 0x7f11064f;

	public static final int library_bridge_licenseId = 0x7f110650;

	public static final int library_bridge_repositoryLink = 0x7f110651;

	public static final int library_caldroid_author = 0x7f110652;

	public static final int library_caldroid_authorWebsite = 0x7f110653;

	public static final int library_caldroid_classPath = 0x7f110654;

	public static final int library_caldroid_isOpenSource = 0x7f110655;

	public static final int library_caldroid_libraryDescription = 0x7f110656;

	public static final int library_caldroid_libraryName = 0x7f110657;

	public static final int library_caldroid_libraryVersion = 0x7f110658;

	public static final int library_caldroid_libraryWebsite = 0x7f110659;

	public static final int library_caldroid_licenseId = 0x7f11065a;

	/**
	 * Like appauth, caldroid adds owner and year, giving 12 IDs from 0x7f110652 to 0x7f11065d.
	 */
	public static final int library_caldroid_owner = 0x7f11065b;

	public static final int library_caldroid_repositoryLink = 0x7f11065c;

	public static final int library_caldroid_year = 0x7f11065d;

	public static final int library_calligraphy_author = 0x7f11065e;

	public static final int library_calligraphy_authorWebsite = 0x7f11065f;

	public static final int library_calligraphy_classPath = 0x7f110660;

	public static final int library_calligraphy_isOpenSource = 0x7f110661;

	public static final int library_calligraphy_libraryDescription = 0x7f110662;

	public static final int library_calligraphy_libraryName = 0x7f110663;

	public static final int library_calligraphy_libraryVersion = 0x7f110664;

	public static final int library_calligraphy_libraryWebsite = 0x7f110665;

	public static final int library_calligraphy_licenseId = 0x7f110666;

	public static final int library_calligraphy_owner = 0x7f110667;

	public static final int library_calligraphy_repositoryLink = 0x7f110668;

	public static final int library_calligraphy_year = 0x7f110669;

	public static final int library_cardlibrary_author = 0x7f11066a;

	public static final int library_cardlibrary_authorWebsite = 0x7f11066b;

	public static final int library_cardlibrary_classPath = 0x7f11066c;

	public static final int library_cardlibrary_isOpenSource = 0x7f11066d;

	public static final int library_cardlibrary_libraryDescription = 0x7f11066e;

	public static final int library_cardlibrary_libraryName = 0x7f11066f;

	public static final int library_cardlibrary_libraryVersion = 0x7f110670;

	public static final int library_cardlibrary_libraryWebsite = 0x7f110671;

	public static final int library_cardlibrary_licenseId = 0x7f110672;

	public static final int library_cardlibrary_repositoryLink = 0x7f110673;

	/**
	 * Keys keep their mixed case (cardsuiForAndroid). A case-sensitive lookup must use this exact
	 * spelling, and it sorts after cardlibrary because l comes before s.
	 */
	public static final int library_cardsuiForAndroid_author = 0x7f110674;

	public static final int library_cardsuiForAndroid_authorWebsite = 0x7f110675;

	public static final int library_cardsuiForAndroid_classPath = 0x7f110676;

	public static final int library_cardsuiForAndroid_isOpenSource = 0x7f110677;

	public static final int library_cardsuiForAndroid_libraryDescription = 0x7f110678;

	public static final int library_cardsuiForAndroid_libraryName = 0x7f110679;

	public static final int library_cardsuiForAndroid_libraryVersion = 0x7f11067a;

	public static final int library_cardsuiForAndroid_libraryWebsite = 0x7f11067b;

	public static final int library_cardsuiForAndroid_licenseId = 0x7f11067c;

	/**
	 * This key also has owner and year, spanning 0x7f110674 to 0x7f11067f.
	 */
	public static final int library_cardsuiForAndroid_owner = 0x7f11067d;

	public static final int library_cardsuiForAndroid_repositoryLink = 0x7f11067e;

	public static final int library_cardsuiForAndroid_year = 0x7f11067f;

	public static final int library_circleindicator_author = 0x7f110680;

	public static final int library_circleindicator_authorWebsite = 0x7f110681;

	public static final int library_circleindicator_classPath = 0x7f110682;

	public static final int library_circleindicator_isOpenSource = 0x7f110683;

	public static final int library_circleindicator_libraryDescription = 0x7f110684;

	public static final int library_circleindicator_libraryName = 0x7f110685;

	public static final int library_circleindicator_libraryVersion = 0x7f110686;

	public static final int library_circleindicator_libraryWebsite = 0x7f110687;

	public static final int library_circleindicator_licenseId = 0x7f110688;

	/**
	 * circleindicator adds owner and year too, 12 IDs from 0x7f110680 to 0x7f11068b.
	 */
	public static final int library_circleindicator_owner = 0x7f110689;

	public static final int library_circleindicator_repositoryLink = 0x7f11068a;

	public static final int library_circleindicator_year = 0x7f11068b;

	/**
	 * The cloudrail group ends at licenseId (0x7f110694). Its next ID, 0x7f110695, already belongs
	 * to colorpickercollection, so this key has no repositoryLink entry.
	 */
	public static final int library_cloudrail_author = 0x7f11068c;

	public static final int library_cloudrail_authorWebsite = 0x7f11068d;

	public static final int library_cloudrail_classPath = 0x7f11068e;

	public static final int library_cloudrail_isOpenSource = 0x7f11068f;

	public static final int library_cloudrail_libraryDescription = 0x7f110690;

	public static final int library_cloudrail_libraryName = 0x7f110691;

	public static final int library_cloudrail_libraryVersion = 0x7f110692;

	public static final int library_cloudrail_libraryWebsite = 0x7f110693;

	public static final int library_cloudrail_licenseId = 0x7f110694;

	/**
	 * Nine cloudrail IDs precede this one (0x68c to 0x694), which is why this group starts on an
	 * odd entry, 0x695.
	 */
	public static final int library_colorpickercollection_author = 0x7f110695;

	public static final int library_colorpickercollection_authorWebsite = 0x7f110696;

	public static final int library_colorpickercollection_classPath = 0x7f110697;

	public static final int library_colorpickercollection_isOpenSource = 0x7f110698;

	public static final int library_colorpickercollection_libraryDescription = 0x7f110699;

	public static final int library_colorpickercollection_libraryName = 0x7f11069a;

	public static final int library_colorpickercollection_libraryVersion = 0x7f11069b;

	public static final int library_colorpickercollection_libraryWebsite = 0x7f11069c;

	public static final int library_colorpickercollection_licenseId = 0x7f11069d;

	public static final int library_colorpickercollection_repositoryLink = 0x7f11069e;

	/**
	 * The commons* keys are separate libraries that share a prefix. Match on the full key, because
	 * a prefix test for commons would pick up all four.
	 */
	public static final int library_commonscompress_author = 0x7f11069f;

	public static final int library_commonscompress_authorWebsite = 0x7f1106a0;

	public static final int library_commonscompress_classPath = 0x7f1106a1;

	public static final int library_commonscompress_isOpenSource = 0x7f1106a2;

	public static final int library_commonscompress_libraryDescription = 0x7f1106a3;

	public static final int library_commonscompress_libraryName = 0x7f1106a4;

	public static final int library_commonscompress_libraryVersion = 0x7f1106a5;

	public static final int library_commonscompress_libraryWebsite = 0x7f1106a6;

	public static final int library_commonscompress_licenseId = 0x7f1106a7;

	public static final int library_commonscompress_repositoryLink = 0x7f1106a8;

	public static final int library_commonscsv_author = 0x7f1106a9;

	public static final int library_commonscsv_authorWebsite = 0x7f1106aa;

	public static final int library_commonscsv_classPath = 0x7f1106ab;

	public static final int library_commonscsv_isOpenSource = 0x7f1106ac;

	public static final int library_commonscsv_libraryDescription = 0x7f1106ad;

	public static final int library_commonscsv_libraryName = 0x7f1106ae;

	public static final int library_commonscsv_libraryVersion = 0x7f1106af;

	public static final int library_commonscsv_libraryWebsite = 0x7f1106b0;

	public static final int library_commonscsv_licenseId = 0x7f1106b1;

	public static final int library_commonscsv_repositoryLink = 0x7f1106b2;

	public static final int library_commonsio_author = 0x7f1106b3;

	public static final int library_commonsio_authorWebsite = 0x7f1106b4;

	public static final int library_commonsio_classPath = 0x7f1106b5;

	public static final int library_commonsio_isOpenSource = 0x7f1106b6;

	public static final int library_commonsio_libraryDescription = 0x7f1106b7;

	public static final int library_commonsio_libraryName = 0x7f1106b8;

	public static final int library_commonsio_libraryVersion = 0x7f1106b9;

	public static final int library_commonsio_libraryWebsite = 0x7f1106ba;

	public static final int library_commonsio_licenseId = 0x7f1106bb;

	public static final int library_commonsio_repositoryLink = 0x7f1106bc;

	/**
	 * The trailing digit is part of the key (commonslang3), not a separate field.
	 */
	public static final int library_commonslang3_author = 0x7f1106bd;

	public static final int library_commonslang3_authorWebsite = 0x7f1106be;

	public static final int library_commonslang3_classPath = 0x7f1106bf;

	public static final int library_commonslang3_isOpenSource = 0x7f1106c0;

	public static final int library_commonslang3_libraryDescription = 0x7f1106c1;

	public static final int library_commonslang3_libraryName = 0x7f1106c2;

	public static final int library_commonslang3_libraryVersion = 0x7f1106c3;

	public static final int library_commonslang3_libraryWebsite = 0x7f1106c4;

	public static final int library_commonslang3_licenseId = 0x7f1106c5;

	public static final int library_commonslang3_repositoryLink = 0x7f1106c6;

	public static final int library_concurrenttrees_author = 0x7f1106c7;

	public static final int library_concurrenttrees_authorWebsite = 0x7f1106c8;

	public static final int library_concurrenttrees_classPath = 0x7f1106c9;

	public static final int library_concurrenttrees_isOpenSource = 0x7f1106ca;

	public static final int library_concurrenttrees_libraryDescription = 0x7f1106cb;

	public static final int library_concurrenttrees_libraryName = 0x7f1106cc;

	public static final int library_concurrenttrees_libraryVersion = 0x7f1106cd;

	public static final int library_concurrenttrees_libraryWebsite = 0x7f1106ce;

	public static final int library_concurrenttrees_licenseId = 0x7f1106cf;

	public static final int library_concurrenttrees_repositoryLink = 0x7f1106d0;

	/**
	 * constraint_layout is the third key with an embedded underscore, after appcompat_v7 and
	 * avatar_view.
	 */
	public static final int library_constraint_layout_author = 0x7f1106d1;

	public static final int library_constraint_layout_authorWebsite = 0x7f1106d2;

	public static final int library_constraint_layout_classPath = 0x7f1106d3;

	public static final int library_constraint_layout_isOpenSource = 0x7f1106d4;

	public static final int library_constraint_layout_libraryDescription = 0x7f1106d5;

	public static final int library_constraint_layout_libraryName = 0x7f1106d6;

	public static final int library_constraint_layout_libraryVersion = 0x7f1106d7;

	public static final int library_constraint_layout_libraryWebsite = 0x7f1106d8;

}
