/*
 * Computes numeric features of a protein held in one BioJava Sequence: fractions of residues that
 * fall into fixed groups, per-residue fractions for twenty residue names, and an estimated
 * isoelectric point. Every method walks the shared seq field from position 1, matches each symbol
 * by its three-letter name, and divides its counts by the number of positions visited. The
 * N-terminal variants stop after position 50. toStringAllattributes calls all of them in a fixed
 * order and joins their results into one comma-terminated line.
 */
package ca.mcgill.mcb.bias.modules.hera.AttributeValueGenerator;

import org.biojava.bio.seq.Sequence;
import org.biojava.bio.symbol.Symbol;

///////////////////////////////////////////////////////////////////////////////

public class AAComposition
{
    /**
     * Stored as passed in, without copying, and read by every method; a null here makes each
     * method throw a NullPointerException at its first seq.length() call.
     */
    Sequence seq;
    
    public AAComposition( Sequence s )
    {
	seq = s;
    }


    /**
     * Fraction of all positions whose symbol is one of eight named residues; a symbol with any
     * other name still counts toward the total. For 10 residues of which 3 are SER, HIS or CYS the
     * result is 0.3. An empty sequence gives 0.0/0.0, which is NaN in Java double arithmetic.
     */
    public double getCNQWSTYHratio()
    {
	double resNum = 0.0;
	double CNQWSTYHnum = 0.0;

	int end = seq.length();

	// BioJava sequence positions are 1-based, so the loop runs from 1 to length inclusive.
	for ( int pos = 1; pos <= end; pos++ )
	{
	    Symbol sym = seq.symbolAt( pos );
	    
	    resNum += 1.0; //total # of residues        

	    if

		(
		 sym.getName().equals( "CYS" )
		 || sym.getName().equals( "HIS" )
		 || sym.getName().equals( "SER" )
		 || sym.getName().equals( "THR" )
		 || sym.getName().equals( "TYR" ) 
		 || sym.getName().equals( "TRP" )
		 || sym.getName().equals( "ASN" )
		 || sym.getName().equals( "GLN" )                 
		 )
		CNQWSTYHnum += 1.0;

	}// end of for


	return ( CNQWSTYHnum / resNum );
    }


    /**
     * Same scheme as getCNQWSTYHratio, applied to a second, disjoint set of eight residue names.
     */
    public double getGLAVFPMIratio()
    {
	double resNum = 0.0;

	double GLAVFPMInum = 0.0;

	int end = seq.length();

	for ( int pos = 1; pos <= end; pos++ )
	{
	    Symbol sym = seq.symbolAt( pos );
	    resNum += 1.0;  //total # of residues              

	    if

		(
		 sym.getName().equals( "ILE" )
		 || sym.getName().equals( "MET" )
		 || sym.getName().equals( "VAL" )
		 || sym.getName().equals( "ALA" )
		 || sym.getName().equals( "GLY" )
		 || sym.getName().equals( "LEU" )
		 || sym.getName().equals( "PRO" )
		 || sym.getName().equals( "PHE" )                 
		 )
		GLAVFPMInum += 1.0;

	}// end of for

	return ( GLAVFPMInum / resNum );
    }

    /**
     * Fraction of positions named ARG or LYS; for example 2 of 8 residues gives 0.25.
     */
    public double getRKratio()
    {
        double resNum = 0.0;
        double RKnum = 0.0;

	int end = seq.length();

        for ( int pos = 1; pos <= end; pos++ )
        {
            Symbol sym = seq.symbolAt( pos );
            resNum += 1.0;  //total # of residues                                                              

            if

                (
                 sym.getName().equals( "ARG" )
                 || sym.getName().equals( "LYS" )
                 )
                RKnum += 1.0;

	}// end of for

	return ( RKnum / resNum );
    }


    /**
     * Fraction of positions named ASP or GLU, counted over the whole sequence in the same way as
     * getRKratio.
     */
    public double getDEratio()
    {
        double resNum = 0.0;
        double DEnum = 0.0;

	int end = seq.length();

        for ( int pos = 1; pos <= end; pos++ )
        {
            Symbol sym = seq.symbolAt( pos );
            resNum += 1.0;  //total # of residues        

            if

                (
                 sym.getName().equals( "ASP" )
                 || sym.getName().equals( "GLU" )
                 )
                DEnum += 1.0;

	}// end of for

        return ( DEnum / resNum );
    }


    /**
     * Same residue group as getCNQWSTYHratio, but counted only over the first min(length, 50)
     * positions. A 30-residue sequence uses all 30, and a 120-residue one uses positions 1 to 50,
     * so the divisor is never above 50.
     */
    public double getCNQWSTYH_Nterm_ratio()
    {
	int end = 0;

	// only the first 50 residues count as N-terminal
	if ( seq.length() < 50 )
	    end = seq.length();
	else
	    end = 50;

	double resNum = 0.0;
        double CNQWSTYHnum = 0.0;


	for ( int pos = 1; pos <= end; pos++ )
	{
	    Symbol sym = seq.symbolAt( pos );

	    resNum += 1.0;  //total # of residues        

	    if

		(
		 sym.getName().equals( "CYS" )
		 || sym.getName().equals( "HIS" )
		 || sym.getName().equals( "SER" )
		 || sym.getName().equals( "THR" )
		 || sym.getName().equals( "TYR" ) 
		 || sym.getName().equals( "TRP" )
		 || sym.getName().equals( "ASN" )
		 || sym.getName().equals( "GLN" )                 
		 )
		CNQWSTYHnum += 1.0;

	}// end of for


	return ( CNQWSTYHnum / resNum );
    }


    /**
     * N-terminal counterpart of getGLAVFPMIratio, limited to the first min(length, 50) positions.
     */
    public double getGLAVFPMI_Nterm_ratio()
    {
        int end = 0;

	if ( seq.length() < 50 )
	    end = seq.length();
	else
	    end = 50;

        double resNum = 0.0;

        double GLAVFPMInum = 0.0;


	for ( int pos = 1; pos <= end; pos++ )
	{
            Symbol sym = seq.symbolAt( pos );
            resNum += 1.0;  //total # of residues              

            if

                (
                 sym.getName().equals( "ILE" )
                 || sym.getName().equals( "MET" )
                 || sym.getName().equals( "VAL" )
                 || sym.getName().equals( "ALA" )
                 || sym.getName().equals( "GLY" )
                 || sym.getName().equals( "LEU" )
                 || sym.getName().equals( "PRO" )
                 || sym.getName().equals( "PHE" )                 
                 )
                GLAVFPMInum += 1.0;

	}// end of for

        return ( GLAVFPMInum / resNum );
    }


    /**
     * N-terminal counterpart of getRKratio, over at most the first 50 positions.
     */
    public double getRK_Nterm_ratio()
    {
        int end = 0;
	
	if ( seq.length() < 50 )
	    end = seq.length();
	else
	    end = 50;

        double resNum = 0.0;
        double RKnum = 0.0;


	for ( int pos = 1; pos <= end; pos++ )
	{
            Symbol sym = seq.symbolAt( pos );
            resNum += 1.0;  //total # of residues                                                                   

            if

                (
                 sym.getName().equals( "ARG" )
                 || sym.getName().equals( "LYS" )
                 )
                RKnum += 1.0;

	}// end of for


        return ( RKnum / resNum );
    }


    /**
     * N-terminal counterpart of getDEratio; an empty sequence leaves end at 0, skips the loop and
     * returns NaN.
     */
    public double getDE_Nterm_ratio()
    {
        int end = 0;

	if ( seq.length() < 50 )
	    end = seq.length();
	else
	    end = 50;


	double resNum = 0.0;
        double DEnum = 0.0;

	for ( int pos = 1; pos <= end; pos++ )
	{
            Symbol sym = seq.symbolAt( pos );
            resNum += 1.0;  //total # of residues        

            if

                (
                 sym.getName().equals( "ASP" )
                 || sym.getName().equals( "GLU" )
                 )
                DEnum += 1.0;

	}// end of for

        return ( DEnum / resNum );
    }



    /**
     * Counts each of twenty residue names in one pass and returns each count divided by the total
     * number of positions. Because of the else-if chain a symbol lands in at most one counter. A
     * symbol with none of these names lands in none but still adds to resNum, so the twenty values
     * then sum to less than 1.
     */
    public double[] getArrayAAratio()
    {
	int end = seq.length();

	double[] aa_ratios = new double[20];

	double Cnum = 0.0;
	double Hnum = 0.0;
	double Inum = 0.0;
	double Mnum = 0.0;
	double Snum = 0.0;
	double Vnum = 0.0;
	double Anum = 0.0;
	double Gnum = 0.0;
	double Lnum = 0.0;
	double Pnum = 0.0;
	double Tnum = 0.0;
	double Fnum = 0.0;
	double Rnum = 0.0;
	double Ynum = 0.0;
	double Wnum = 0.0;
	double Dnum = 0.0;
	double Nnum = 0.0;
	double Enum = 0.0;
	double Qnum = 0.0;
	double Knum = 0.0;

	double resNum = 0.0;  //total # of residues              

	for ( int pos = 1; pos <= end; pos++ )
        {
            Symbol sym = seq.symbolAt( pos );
            resNum += 1.0;  //total # of residues              
            
            if
		( sym.getName().equals( "CYS" ) )  // C		
		Cnum += 1.0;
	    else if
		( sym.getName().equals( "HIS" ) )  // H
		Hnum += 1.0;
	    else if 
		( sym.getName().equals( "ILE" ) )  // I
		Inum += 1.0;
	    else if 
		( sym.getName().equals( "MET" ) )  // M
		Mnum += 1.0;
	    else if
		( sym.getName().equals( "SER" ) )  // S
		Snum += 1.0;		
	    else if
		( sym.getName().equals( "VAL" ) )  // V
		Vnum += 1.0;
	    else if
		( sym.getName().equals( "ALA" ) )  // A
		Anum += 1.0;
	    else if
		( sym.getName().equals( "GLY" ) )  // G
		Gnum += 1.0;
	    else if
		( sym.getName().equals( "LEU" ) )  // L
		Lnum += 1.0;	
	    else if
		( sym.getName().equals( "PRO" ) )  // P
		Pnum += 1.0;	
	    else if
		( sym.getName().equals( "THR" ) )  // T
		Tnum += 1.0;	
	    else if
		( sym.getName().equals( "PHE" ) )  // F
		Fnum += 1.0;	
	    else if
		( sym.getName().equals( "ARG" ) )  // R
		Rnum += 1.0;	
	    else if
		( sym.getName().equals( "TYR" ) )  // Y
		Ynum += 1.0;
	    else if
		( sym.getName().equals( "TRP" ) )  // W
		Wnum += 1.0;	
	    else if
		( sym.getName().equals( "ASP" ) )  // D
		Dnum += 1.0;	
	    else if
		( sym.getName().equals( "ASN" ) )  // N
		Nnum += 1.0;	
	    else if
		( sym.getName().equals( "GLU" ) )  // E
		Enum += 1.0;	
	    else if
		( sym.getName().equals( "GLN" ) )  // Q
		Qnum += 1.0;	
	    else if
		( sym.getName().equals( "LYS" ) )  // K
		Knum += 1.0;

	}// end of for


	// The output order is alphabetical by one-letter code (A, C, D, E, ... W, Y), not the order of
	// the tests above; toStringAllattributes writes the values in this index order.
	aa_ratios[ 0 ] = Anum / resNum;
	aa_ratios[ 1 ] = Cnum / resNum;
	aa_ratios[ 2 ] = Dnum / resNum;
	aa_ratios[ 3 ] = Enum / resNum;
	aa_ratios[ 4 ] = Fnum / resNum;
	aa_ratios[ 5 ] = Gnum / resNum;
	aa_ratios[ 6 ] = Hnum / resNum;
	aa_ratios[ 7 ] = Inum / resNum;
	aa_ratios[ 8 ] = Knum / resNum;
	aa_ratios[ 9 ] = Lnum / resNum;
	aa_ratios[ 10 ] = Mnum / resNum;
	aa_ratios[ 11 ] = Nnum / resNum;
	aa_ratios[ 12 ] = Pnum / resNum;
	aa_ratios[ 13 ] = Qnum / resNum;
	aa_ratios[ 14 ] = Rnum / resNum;
	aa_ratios[ 15 ] = Snum / resNum;
	aa_ratios[ 16 ] = Tnum / resNum;
	aa_ratios[ 17 ] = Vnum / resNum;
	aa_ratios[ 18 ] = Wnum / resNum;
	aa_ratios[ 19 ] = Ynum / resNum;

	
	return aa_ratios;
    }


    /**
     * Same twenty counts and index order as getArrayAAratio, restricted to the first min(length,
     * 50) positions.
     */
    public double[] getArrayNtermAAratio()
    {
        int end = 0;

	if ( seq.length() < 50 )
	    end = seq.length();
	else
	    end = 50;

	double[] aa_ratios = new double[20];

	double Cnum = 0.0;
	double Hnum = 0.0;
	double Inum = 0.0;
	double Mnum = 0.0;
	double Snum = 0.0;
	double Vnum = 0.0;
	double Anum = 0.0;
	double Gnum = 0.0;
	double Lnum = 0.0;
	double Pnum = 0.0;
	double Tnum = 0.0;
	double Fnum = 0.0;
	double Rnum = 0.0;
	double Ynum = 0.0;
	double Wnum = 0.0;
	double Dnum = 0.0;
	double Nnum = 0.0;
	double Enum = 0.0;
	double Qnum = 0.0;
	double Knum = 0.0;


	double resNum = 0.0;  //total # of residues              


	for ( int pos = 1; pos <= end; pos++ )
        {
            Symbol sym = seq.symbolAt( pos );
            resNum += 1.0;  //total # of residues              
            
            if
		( sym.getName().equals( "CYS" ) )  // C		
		Cnum += 1.0;
	    else if
		( sym.getName().equals( "HIS" ) )  // H
		Hnum += 1.0;
	    else if 
		( sym.getName().equals( "ILE" ) )  // I
		Inum += 1.0;
	    else if 
		( sym.getName().equals( "MET" ) )  // M
		Mnum += 1.0;
	    else if
		( sym.getName().equals( "SER" ) )  // S
		Snum += 1.0;		
	    else if
		( sym.getName().equals( "VAL" ) )  // V
		Vnum += 1.0;
	    else if
		( sym.getName().equals( "ALA" ) )  // A
		Anum += 1.0;
	    else if
		( sym.getName().equals( "GLY" ) )  // G
		Gnum += 1.0;
	    else if
		( sym.getName().equals( "LEU" ) )  // L
		Lnum += 1.0;	
	    else if
		( sym.getName().equals( "PRO" ) )  // P
		Pnum += 1.0;	
	    else if
		( sym.getName().equals( "THR" ) )  // T
		Tnum += 1.0;	
	    else if
		( sym.getName().equals( "PHE" ) )  // F
		Fnum += 1.0;	
	    else if
		( sym.getName().equals( "ARG" ) )  // R
		Rnum += 1.0;	
	    else if
		( sym.getName().equals( "TYR" ) )  // Y
		Ynum += 1.0;
	    else if
		( sym.getName().equals( "TRP" ) )  // W
		Wnum += 1.0;	
	    else if
		( sym.getName().equals( "ASP" ) )  // D
		Dnum += 1.0;	
	    else if
		( sym.getName().equals( "ASN" ) )  // N
		Nnum += 1.0;	
	    else if
		( sym.getName().equals( "GLU" ) )  // E
		Enum += 1.0;	
	    else if
		( sym.getName().equals( "GLN" ) )  // Q
		Qnum += 1.0;	
	    else if
		( sym.getName().equals( "LYS" ) )  // K
		Knum += 1.0;

	}// end of for


	// Divides by the size of the N-terminal window, so for an 80-residue sequence each value is a
	// count out of 50.
	aa_ratios[ 0 ] = Anum / resNum;
        aa_ratios[ 1 ] = Cnum / resNum;
        aa_ratios[ 2 ] = Dnum / resNum;
        aa_ratios[ 3 ] = Enum / resNum;
        aa_ratios[ 4 ] = Fnum / resNum;
        aa_ratios[ 5 ] = Gnum / resNum;
        aa_ratios[ 6 ] = Hnum / resNum;
        aa_ratios[ 7 ] = Inum / resNum;
        aa_ratios[ 8 ] = Knum / resNum;
        aa_ratios[ 9 ] = Lnum / resNum;
        aa_ratios[ 10 ] = Mnum / resNum;
        aa_ratios[ 11 ] = Nnum / resNum;
        aa_ratios[ 12 ] = Pnum / resNum;
        aa_ratios[ 13 ] = Qnum / resNum;
        aa_ratios[ 14 ] = Rnum / resNum;
        aa_ratios[ 15 ] = Snum / resNum;
        aa_ratios[ 16 ] = Tnum / resNum;
        aa_ratios[ 17 ] = Vnum / resNum;
        aa_ratios[ 18 ] = Wnum / resNum;
        aa_ratios[ 19 ] = Ynum / resNum;


	return aa_ratios;
    }


    // estimates the isoelectric point from the counts of ionizable residues
    public double getpI()
    {
	// Fixed pK values for the side chains and the chain ends; the branches below choose pairs from
	// these values.
	double TYRpK = 10.0;
	double CYSpK = 8.33;
	double LYSpK = 10.5;
	double ARGpK = 12.4;
	double HISpK = 6.0;
	double ASPpK = 3.86;
	double GLUpK = 4.25;
	double NtermpK = 9.69;
	double CtermpK = 2.34;
	double pK1 = 0.0;  //lower pK
	double pK2 = 0.0;  //higher pK
	
	int tyrNum = 0;
	int cysNum = 0;
	int lysNum = 0;
	int argNum = 0;
	int hisNum = 0;
	int aspNum = 0;
	int gluNum = 0;


	// These are the defaults for a chain with no ionizable side chains. Any branch below that sets
	// only pK1, or whose inner tests all fail, leaves pK2 at 9.69.
	pK1 = CtermpK;
	pK2 = NtermpK;
	
	
	// Tallies only seven residue types; the else-if chain counts each position at most once and
	// ignores all other names, and seq.length() is re-read on every iteration.
	for (int pos=1; pos<=seq.length(); pos++)
	{
	    Symbol sym = seq.symbolAt(pos);

	    if (sym.getName().equals("TYR"))
		tyrNum++;
	    else if (sym.getName().equals("CYS"))
		cysNum++;
	    else if (sym.getName().equals("LYS"))
		lysNum++;
	    else if (sym.getName().equals("ARG"))
		argNum++;
	    else if (sym.getName().equals("HIS"))
		hisNum++;
	    else if (sym.getName().equals("ASP"))
		aspNum++;
	    else if (sym.getName().equals("GLU"))
		gluNum++;
	    	    
	}//the end of for

	// The branches compare the count of LYS, ARG and HIS against growing sums of the other counts,
	// in a fixed order, and the first match picks the two pK values whose mean is returned, so
	// reordering them changes results. Math.log(x)/Math.log(10) is log10(x). With no counted
	// residues the result is (2.34 + 9.69) / 2 = 6.015.
	if ( lysNum+argNum+hisNum == 0 && aspNum+gluNum+cysNum+tyrNum == 0 )
	{
	    pK1 = CtermpK;
	    pK2 = NtermpK;
	}
	else if ( lysNum+argNum+hisNum < aspNum )
	{
	    pK1 = ASPpK;
	    pK2 = ASPpK;
	}
	else if (lysNum+argNum+hisNum == aspNum && aspNum != 0)
	{
	    pK1 = ASPpK + (Math.log(aspNum)/Math.log(10));

	    if (gluNum != 0)
		pK2 = GLUpK - (Math.log(gluNum)/Math.log(10));
	    else if (hisNum != 0)
		pK2 = HISpK - (Math.log(hisNum)/Math.log(10));
	    else if ( cysNum != 0 )
		pK2 = CYSpK - (Math.log(cysNum)/Math.log(10));
	    else if (tyrNum != 0)
		pK2 = TYRpK - (Math.log(tyrNum)/Math.log(10));
	    else if ( lysNum != 0)
		pK2 = LYSpK - (Math.log(lysNum)/Math.log(10));
	}
	else if( lysNum+argNum+hisNum < aspNum+gluNum && 
		Math.abs(lysNum+argNum+hisNum-aspNum) < Math.abs(lysNum+argNum+hisNum-(aspNum+gluNum)) )
	{
	    pK1 = GLUpK;
	    pK2 = GLUpK;
	}
	else if (lysNum+argNum+hisNum < aspNum+gluNum)
	{
	    pK1 = GLUpK;

	    if (hisNum != 0)
	    {
		if (gluNum > aspNum)
		    pK2 = HISpK - (Math.log(hisNum)/Math.log(10));
		else
		{
		    pK2 = HISpK - (Math.log(hisNum+aspNum+gluNum-(lysNum+argNum+hisNum))/
			    Math.log(10));
		}
	    }
	    else if ( cysNum != 0 )
	    {
		pK2 = CYSpK - 
		    (Math.log(cysNum+aspNum+gluNum-(lysNum+argNum+hisNum))/Math.log(10));
	    }
	    else if (tyrNum != 0)
	    {
		pK2 = TYRpK - 
		    (Math.log(tyrNum+aspNum+gluNum-(lysNum+argNum+hisNum))/Math.log(10));
	    }
	    else if ( lysNum != 0)
	    {
		pK2 = LYSpK - 
		    (Math.log(lysNum+aspNum+gluNum-(lysNum+argNum+hisNum))/Math.log(10));
	    }
	}
	else if (lysNum+argNum+hisNum == aspNum+gluNum && aspNum+gluNum != 0)
	{
	    pK1 = GLUpK + (Math.log(gluNum)/Math.log(10));

	    if (hisNum != 0)
		pK2 = HISpK - (Math.log(hisNum)/Math.log(10));
	    else if ( cysNum != 0 )
		pK2 = CYSpK - (Math.log(cysNum)/Math.log(10));
	    else if (tyrNum != 0)
		pK2 = TYRpK - (Math.log(tyrNum)/Math.log(10));
	    else if ( lysNum != 0)
		pK2 = LYSpK - (Math.log(lysNum)/Math.log(10));
	}
	else if ( ( hisNum != 0 && lysNum+argNum+aspNum+gluNum+cysNum+tyrNum == 0 ) ||
		( lysNum+argNum < aspNum+gluNum && 
		Math.abs(lysNum+argNum+hisNum-(aspNum+gluNum)) < Math.abs(lysNum+argNum-(aspNum+gluNum)) ) )
	{
	    pK1 = HISpK;
	    pK2 = HISpK;
	}
	else if (lysNum+argNum < aspNum+gluNum && aspNum+gluNum != 0 && lysNum+argNum != 0)
	{
	    pK1 = HISpK;

	    if ( cysNum != 0 )
	    {
		pK2 = CYSpK - 
		    (Math.log(cysNum+aspNum+gluNum-(lysNum+argNum))/Math.log(10));
	    }
	    else if (tyrNum != 0)
	    {
		pK2 = TYRpK - 
		    (Math.log(tyrNum+aspNum+gluNum-(lysNum+argNum))/Math.log(10));
	    }
	    else if ( lysNum != 0)
	    {
		pK2 = LYSpK - 
		    (Math.log(lysNum+aspNum+gluNum-(lysNum+argNum))/Math.log(10));
	    }
	    else if ( argNum != 0)
	    {
		pK2 = ARGpK - 
		    (Math.log(argNum+aspNum+gluNum-(lysNum+argNum))/Math.log(10));
	    }

	}
	else if (lysNum+argNum == aspNum+gluNum && aspNum+gluNum != 0 && lysNum+argNum != 0)
	{
	    if (hisNum != 0)
		pK1 = HISpK + (Math.log(hisNum)/Math.log(10));
	    else if (gluNum != 0)
		pK1 = GLUpK + (Math.log(gluNum)/Math.log(10));
	    else
		pK1 = ASPpK + (Math.log(aspNum)/Math.log(10));

	    if ( cysNum != 0 )
		pK2 = CYSpK - (Math.log(cysNum)/Math.log(10));
	    else if (tyrNum != 0)
		pK2 = TYRpK - (Math.log(tyrNum)/Math.log(10));
	    else if (lysNum != 0)
		pK2 = LYSpK - (Math.log(lysNum)/Math.log(10));
	    else if (argNum != 0)
		pK2 = ARGpK - (Math.log(argNum)/Math.log(10));

	}
	else if ( Math.abs(lysNum+argNum-(aspNum+gluNum)) < Math.abs(lysNum+argNum-(aspNum+gluNum+cysNum)) && 
		lysNum+argNum < aspNum+gluNum+cysNum )
	{
	    pK1 = CYSpK;
	    pK2 = CYSpK;
	}
	else if (lysNum+argNum < aspNum+gluNum+cysNum && aspNum+gluNum+cysNum != 0 && lysNum+argNum != 0)
	{
	    pK1 = CYSpK;
	    pK2 = NtermpK;
	}
	else if (lysNum+argNum == aspNum+gluNum+cysNum && aspNum+gluNum+cysNum != 0 && lysNum+argNum != 0)
	{
	    if ( cysNum != 0 )
		pK1 = CYSpK + (Math.log(cysNum)/Math.log(10));
	    else if ( hisNum != 0)
		pK1 = HISpK + (Math.log(hisNum)/Math.log(10));
	    else if ( gluNum !=0 )
		pK1 = GLUpK + (Math.log(gluNum)/Math.log(10));
	    else if ( aspNum != 0 )
		pK1 = ASPpK + (Math.log(aspNum)/Math.log(10));
	    
	    pK2 = NtermpK;
	}
	else if( lysNum+argNum <= aspNum+gluNum+cysNum+1 )
	{
	    pK1 = NtermpK;

	    if ( tyrNum != 0 )
		pK2 = TYRpK - (Math.log(tyrNum)/Math.log(10));
	    else if ( lysNum != 0)
		pK2 = LYSpK - (Math.log(lysNum)/Math.log(10));
	    else if ( argNum != 0)
		pK2 = ARGpK - (Math.log(argNum)/Math.log(10));
	}
	else if( Math.abs(lysNum+argNum-(aspNum+gluNum+cysNum+1)) <
		Math.abs(lysNum+argNum-(aspNum+gluNum+cysNum+tyrNum+1))&&
		lysNum+argNum < aspNum+gluNum+cysNum+tyrNum+1 )
	{
	    pK1 = TYRpK;
	    pK2 = TYRpK;
	}
	else if ( lysNum+argNum <= aspNum+gluNum+cysNum+tyrNum+1 )
	{
	    pK1 = TYRpK;
	    pK2 = LYSpK;
	}
	else if ( argNum < aspNum+gluNum+cysNum+tyrNum+1 )
	{
	    pK1 = LYSpK;
	    pK2 = ARGpK - (Math.log(aspNum+gluNum+cysNum+tyrNum+1)/Math.log(10));
	}
	else if ( argNum == aspNum+gluNum+cysNum+tyrNum+1 )
	{
	    pK1 = LYSpK + (Math.log(lysNum)/Math.log(10));
	    pK2 = ARGpK - (Math.log(argNum)/Math.log(10));
	}
	else if ( argNum > aspNum+gluNum+cysNum+tyrNum+1 )
	{
	    pK1 = ARGpK;
	    pK2 = ARGpK;
	}
	

	// The estimate is the midpoint of the two chosen pK values.
	return ( pK1 + pK2 ) / 2.0;
    }//getpI

    
    /**
     * Builds one line of 49 values in this order: four whole-sequence group ratios, four
     * N-terminal ones, twenty whole-sequence residue ratios, twenty N-terminal ones, then the pI.
     * Each value is followed by a comma, including the last. Every getter rescans the sequence,
     * and an empty sequence yields NaN for each ratio entry.
     */
    public String toStringAllattributes()
    {
	String att = new String();

	// The getters below replace this initial array; only the variable is reused.
	double[] array = new double[20];

	att = att + getCNQWSTYHratio() + ",";
	att = att + getGLAVFPMIratio() + ",";
	att = att + getRKratio() + ",";
	att = att + getDEratio() + ",";
	att = att + getCNQWSTYH_Nterm_ratio() + ",";
	att = att + getGLAVFPMI_Nterm_ratio() + ",";
	att = att + getRK_Nterm_ratio() + ",";
	att = att + getDE_Nterm_ratio() + ",";


	array = getArrayAAratio();

	for (int i = 0; i < array.length; i++)
	{
	    att = att + array[i] + ",";
	}//for


	// The N-terminal residue ratios follow the whole-sequence ones, in the same A-to-Y index
	// order.
	array = getArrayNtermAAratio();

	for (int i = 0; i < array.length; i++)
	{
	    att = att + array[i] + ",";
	}//for


	att = att + getpI() + ",";

	return att;
    }//toStringAllattributes


}//end of class AAComposition
