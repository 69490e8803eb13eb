/*
 * Builds the settings screen model from configuration keys. getListSetting reads the
 * comma-separated "settingsCategories" list and calls createCategory for each configured category.
 * createCategory reads that category's own comma-separated entry list, recurses for nested
 * "settingsCategory..." entries and creates a SettingModel for other "setting..." entries. Each
 * row's label and sub-label come from keys derived from the entry name, and formatSubLabel fills
 * sub-label templates from the account profile or saved preferences. Feature checks along the way
 * drop the PIN or credit limit increase row, disable an ineligible credit limit row, and can empty
 * the whole list when level mode is off.
 */
package com.galdavan.accountcenter.settings;

import androidx.preference.Preference;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.model.SettingBaseModel;
import com.galdavan.accountcenter.model.SettingCategoryModel;
import com.galdavan.accountcenter.model.SettingModel;
import com.galdavan.accountcenter.network.model.response.common.Phone;
import com.galdavan.accountcenter.ui.creditlimitincrease.CreditLimitIncreaseManager;
import com.galdavan.accountcenter.utility.SharedPrefUtility;
import com.galdavan.accountcenter.utility.StringUtility;
import com.galdavan.accountcenter.utility.TemplateString;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * This class builds a list of SettingModel reading configuration.
 */
public class SettingsManager {
    /**
     * Source of every list, label, template and flag read here, looked up by string key.
     */
    protected ConfigMapper configMapper;
    protected ADSNACPlugin plugin;
    protected CreditLimitIncreaseManager creditLimitIncreaseManager;
    protected List<Preference> userSettingPreferences;

    public SettingsManager(ADSNACPlugin plugin, ConfigMapper configMapper, List<Preference> userSettingPreference, CreditLimitIncreaseManager manager) {
        this.plugin = plugin;
        this.configMapper = configMapper;
        this.userSettingPreferences = userSettingPreference;
        this.creditLimitIncreaseManager = manager;
    }

    private SettingCategoryModel createCategory(String key) {
        String categoryName = key;
        // The value under the category key is its entry list, for example "settingsName,
        // settingsEmail".
        String enabledItems = configMapper.get(categoryName).toString();
        SettingCategoryModel categoryModel = new SettingCategoryModel();
        ArrayList<SettingBaseModel> items = new ArrayList<>();

        // Derived keys follow the category name: "settingsCategoryProfile" gives
        // "settingsCategoryProfileLabel", "settingsCategoryProfileSubLabel" and
        // "settingsCategoryProfileUrl".
        String category_labelKey = String.format("%sLabel", categoryName);
        String category_subLabelKey = String.format("%sSubLabel", categoryName);
        String category_urlLabelKey = String.format("%sUrl", categoryName);

        // An empty list returns a bare model with no label, name, url or items set on it.
        if (StringUtility.isNullOrEmpty(enabledItems)) {
            return categoryModel;
        }
        // Entries may carry surrounding spaces. They are removed when the list is split, so
        // keyLabel and the lookups are built from the trimmed name.
        String[] listSettings = enabledItems.trim().split("\\s*,\\s*");
        // Collects the label of every entry that passes the filters, joined with ", " (for example
        // "Name, Email"); this becomes the category sub-label when none is configured.
        String currentSubLabel = "";
        for (String listSetting : listSettings) {

            //Do not show the pin setting row
            if (!shouldShowSettingPinRow() && listSetting.trim().equals("settingsPIN")) {
                continue;
            }
            // The credit limit increase row is left out entirely while that feature is off.
            if (!creditLimitIncreaseManager.isFeatureEnable()
                    && listSetting.trim().equals("settingsCreditLimitIncrease")) {
                continue;
            }

            String keyLabel = String.format("%sLabel", listSetting).trim();
            String keySubLabel = String.format("%sSubLabel", listSetting).trim();
            // Labels of nested categories and of entries matching neither prefix are joined in
            // too.
            currentSubLabel += (!currentSubLabel.equals("") ? ", " : "") + configMapper.get(keyLabel).toString();

            // The category test must come first, because "settingscategory..." also starts with
            // "setting" and would otherwise become a plain row.
            if (listSetting.toLowerCase(Locale.US).startsWith("settingscategory")) {
                // A nested category is added even when it comes back empty.
                items.add(createCategory(listSetting));
            } else if (listSetting.toLowerCase(Locale.US).trim().startsWith("setting")) {
                SettingBaseModel item = new SettingModel();
                String keyTitle = String.format("%sTitle", listSetting);
                String keyTitleURL = String.format("%sUrl", listSetting);
                // An eligible account gets an enabled row with an empty sub-label; an ineligible
                // one gets the configured sub-label and a disabled row.
                if (listSetting.toLowerCase(Locale.US).trim().equalsIgnoreCase("settingsCreditLimitIncrease")) {
                    String subLabel = creditLimitIncreaseManager.isEligible() ? "" : configMapper.get(keySubLabel).toString();
                    item.setSubLabel(subLabel);
                    item.setDisabled(!creditLimitIncreaseManager.isEligible());
                } else {
                    item.setSubLabel(formatSubLabel(listSetting));
                }
                item.setName(configMapper.get(keyTitle).toString());
                item.setLabel(configMapper.get(keyLabel).toString());
                item.setName(listSetting);
                // Stores the key name "<entry>Url" itself, whereas the category below stores the
                // configured value of its Url key.
                item.setURL(keyTitleURL);
                items.add(item);
            }
        }

        categoryModel.setLabel(configMapper.get(category_labelKey).toString());
        // A configured category sub-label wins over the joined entry labels.
        categoryModel.setSubLabel(configMapper
                .has(category_subLabelKey, true) ? configMapper
                .get(category_subLabelKey).toString() : currentSubLabel);
        categoryModel.setUrl(configMapper.get(category_urlLabelKey)
                .toString());
        categoryModel.setItems(items);
        // The name is the category key, which getListSetting compares with the "settingsCategory"
        // value.
        categoryModel.setName(key);
        return categoryModel;

    }

    /**
     * Builds a row's sub-label from the template under "<name>SubLabel" and the current account's
     * profile. Names not handled below, and cases whose profile data is missing, give an empty
     * string.
     */
    public String formatSubLabel(String name) {
        String keySubLabel = String.format("%sSubLabel", name.trim()).trim();
        String config = configMapper.get(keySubLabel).toString();
        String subLabel = "";
        switch (name.trim()) {
            case "settingsAddress":
                // getProfile() is checked for null here, as in the email case.
                if (plugin.getAccount() == null
                        || plugin.getAccount().getProfile() == null
                        || plugin.getAccount().getProfile().getAddress() == null) {
                    break;
                }
                subLabel = TemplateString
                        .with(config)
                        .replaceWithOptionalString("address1",
                                plugin.getAccount().getProfile().getAddress().getAddressLine1())
                        .replaceWithOptionalString("address2",
                                plugin.getAccount().getProfile().getAddress().getAddressLine2())
                        .replaceWithOptionalString("city",
                                plugin.getAccount().getProfile().getAddress().getCity())
                        .replaceWithOptionalString("state",
                                plugin.getAccount().getProfile().getAddress().getState())
                        .replaceWithOptionalString("zipCode",
                                plugin.getAccount().getProfile().getAddress().getZip()).done();
                break;
            case "settingsEmail":
                if (plugin.getAccount() == null
                        || plugin.getAccount().getProfile() == null
                        || plugin.getAccount().getProfile().getEmail() == null
                        || plugin.getAccount().getProfile().getEmail().getEmail() == null) {
                    break;
                }
                subLabel = TemplateString
                        .with(config)
                        .replaceWithOptionalString("email",
                                plugin.getAccount().getProfile().getEmail().getEmail())
                        .done().toLowerCase(Locale.US);
                break;
            case "settingsPIN":
                // Reads the "PIN_STATE" preference, defaulting to off, and returns the configured
                // enable or disable label without using the template.
                String userPin = SharedPrefUtility.getBooleanFromSharedPreferences(plugin.getApplication(),
                        "PIN_STATE", false)
                        ? "settingsEnableLabel"
                        : "settingsDisableLabel";
                return SettingsManager.this.configMapper.get(userPin).toString();
            case "settingsPhone":
                if (plugin.getAccount() == null || plugin.getAccount().getProfile() == null
                        || plugin.getAccount().getProfile().getPhoneList() == null) {
                    break;
                }
                String home = "";
                String work = "";
                String mobil = "";
                String other = "";
                // Phone types PC, EC, CP and OT each switch on one title, and other types are
                // ignored; a repeated type only sets the same title again. The titles fill the
                // template in its own placeholder order, not in list order.
                for (Phone phone : plugin.getAccount().getProfile().getPhoneList()) {
                    switch (phone.getType()) {
                        case "PC":
                            home = configMapper.get("editor_homeTitle").toString();
                            break;
                        case "EC":
                            work = configMapper.get("editor_workTitle").toString();
                            break;
                        case "CP":
                            mobil = configMapper.get("editor_mobileTitle").toString();
                            break;
                        case "OT":
                            other = configMapper.get("editor_otherTitle").toString();
                            break;
                    }
                }

                subLabel = TemplateString.with(config)
                        .replaceWithOptionalString("mobileTitle", mobil)
                        .replaceWithOptionalString("homeTitle", home)
                        .replaceWithOptionalString("workTitle", work)
                        .replaceWithOptionalString("otherTitle", other)
                        .removeLeadingSpacesAndCaracters(',')
                        .done();

                break;
            case "settingsName":
                if (plugin.getAccount() == null
                        || plugin.getAccount().getProfile() == null
                        || plugin.getAccount().getProfile().getName() == null) {
                    break;
                }
                subLabel = TemplateString
                        .with(config)
                        .replaceWithOptionalString("prefix",
                                plugin.getAccount().getProfile().getName().getPrefix())
                        .replaceWithOptionalString("firstName",
                                plugin.getAccount().getProfile().getName().getFirstName())
                        .replaceWithOptionalString("middleInitial",
                                plugin.getAccount().getProfile().getName().getMiddleInitial())
                        .replaceWithOptionalString("lastName",
                                plugin.getAccount().getProfile().getName().getLastName())
                        .replaceWithOptionalString("suffix",
                                plugin.getAccount().getProfile().getName().getSuffix()).done();
                break;
        }
        return subLabel;
    }

    /**
     * This method build a list of SettingModel (category and setting)
     *
     * @return ArrayList of SettingBaseModel with category and setting items
     */
    public ArrayList<SettingBaseModel> getListSetting() {
        ArrayList<SettingBaseModel> itemList = new ArrayList<>();

        if (configMapper.has("settingsCategories")) {
            // The list is split on bare commas, and each part is trimmed below.
            String[] categoriesParams = configMapper.get("settingsCategories").toString().trim().split(",");
            for (String categoryValue : categoriesParams) {
                String categoryName = categoryValue.trim();
                // An entry given as "<name>Label" is cut to its base, so
                // "settingsCategoryProfileLabel" becomes "settingsCategoryProfile"; because
                // indexOf must exceed 0, an entry that starts with "Label" is kept as is.
                if (categoryName.indexOf("Label") > 0) {
                    categoryName = categoryName.substring(0, categoryName.indexOf("Label"));
                }
                String category_labelKey = String.format("%sLabel", categoryName);

                // A category is built only when both its entry list and its label key are
                // configured.
                if (configMapper.has(categoryName) && configMapper.has(category_labelKey)) {
                    SettingCategoryModel categoryModel = createCategory(categoryName);
                    // A category is kept when it has rows or a non-null url.
                    if (categoryModel.getItems().size() != 0 || categoryModel.getUrl() != null) {
                        itemList.add(categoryModel);
                    }
                }
            }
        }

        // With "pinEnabled" off, drops the first top-level category whose configured entry list
        // equals "settingsPIN", ignoring case; breaking right after the removal stops iteration
        // over the modified list.
        for (SettingBaseModel model : itemList) {
            if (!configMapper.get("pinEnabled").toBoolean()
                    && configMapper.get(model.getName()).toString().equalsIgnoreCase("settingsPIN")) {
                itemList.remove(model);
                break;
            }
        }

        // When "settingsLevelMode" is configured as false and "settingsCategory" names a category,
        // the whole list is emptied unless that category survived the steps above.
        if (configMapper.has("settingsCategory") && configMapper.has("settingsLevelMode") && !configMapper.get("settingsLevelMode").toBoolean()) {
            boolean isCategoryEnabled = false;

            for (SettingBaseModel model : itemList) {
                if (model.getName().equals(configMapper.get("settingsCategory").toString())) {
                    isCategoryEnabled = true;
                    break;
                }
            }
            if (!isCategoryEnabled) {
                itemList.clear();
            }
        }

        return itemList;
    }

    /**
     * This method tells us if at least one setting was set
     *
     * @return isAnySettingEnabled
     */
    public boolean isAnySettingEnabled() {
        // Rebuilds the full list on each call.
        return !getListSetting().isEmpty();
    }

    /**
     * This method tells us if we should show the pin setting row
     *
     * @return shouldShowSettingPinRow
     */
    public boolean shouldShowSettingPinRow() {
        // The PIN row needs both flags true.
        return configMapper.get("nativeAndroidPinEnabled").toBoolean()
                && configMapper.get("pinEnabled").toBoolean();
    }

}
