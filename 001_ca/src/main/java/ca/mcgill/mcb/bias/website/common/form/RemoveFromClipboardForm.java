package ca.mcgill.mcb.bias.website.common.form;

/**
 * 
 * Class implementing a RemoveFromClipboardForm.
 * <p>Includes the same fields as the AddToClipboardForm.
 */
public class RemoveFromClipboardForm extends AddToClipboardForm {
}
