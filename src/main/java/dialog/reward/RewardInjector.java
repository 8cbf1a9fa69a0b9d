package dialog.reward;

/**
 * The component's injector of RewardDialogFragment, called once when it attaches; the dialog has
 * no injected fields.
 */
public interface RewardInjector {
    void injectRewardDialog();
}
