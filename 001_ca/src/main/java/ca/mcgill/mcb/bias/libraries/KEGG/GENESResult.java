package ca.mcgill.mcb.bias.libraries.KEGG;

/** A result record of the KEGG web service (KEGGPortType); nothing here reads its fields. */
public class GENESResult {
}
