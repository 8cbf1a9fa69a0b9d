package setting;

/**
 * The object returned by PermissionSettingActivityBase.generatedComponent() is cast to this type for injection.
 */
public interface PermissionSettingEntryPoint {
    void injectPermissionSetting();
}
