/*
 * Reads validation proteins one per input line, runs each through a fixed hand-coded decision tree
 * over the tuple's elements, and writes accuracy percentages and the misclassified proteins to a
 * results file. ValidationTupleMaker turns each line into a vector of string elements. The tree
 * tests those elements either for the exact text "true" or against integer or float thresholds,
 * and element 0 is printed and reported as the protein identifier. Every leaf predicts "yes" or
 * "no" and compares that prediction with element 113. The result bumps right or wrong, and on a
 * miss the leaf appends element 0 with its tags to wrongs. The totals are written only after the
 * whole file has been read.
 */
package ca.mcgill.mcb.bias.modules.hera.AttributeValueGenerator.javaTrees;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Holds only the static entry point; no state outlives a single run.
 */
public class Exp8 {

	/**
	 * Arguments: the validation file and the results file (the code's paths by default). Exceptions inside the
	 * body are caught and printed, not thrown.
	 */
	public static void main(String[] args) throws Exception{
		// Declared outside the try so that the finally block can close the reader even when
		// parsing fails partway.
		BufferedReader br = null;

		try {
			
			// The first argument, when given, replaces the default validation file path; each line
			// of that file is one protein.
			String filename=args.length > 0 ? args[0] : "Z:/researcher/Java_Projects/MySQL/sql/AttributeValueGenerator/AttributesCalculated/testing/ValidationAllCalculated-EXP8.txt";
			br = new BufferedReader(new FileReader(filename));
			
			String line = new String();
			
			// right and wrong together count every classified line; each leaf raises exactly one
			// of them.
			int right=0;
			int wrong=0;
			
			// Accumulates one report entry per misclassified protein: element 0, the tested
			// attribute's tag and the leaf's own tag, each entry ending in a newline.
			String wrongs=new String();
			// Reused to hold the raw string of whichever numeric element the current node
			// compares.
			String temp=new String();
			
			// Counts lines read; it equals right+wrong because every path below ends in a leaf
			// that increments exactly one of them.
			int count=0;
			// Classify each validation protein with the EXP8 decision tree; element 113 holds the expected class.
			while ((line = br.readLine()) != null) { 
				count++;
				
				// Echoes the raw line, the identifier and the expected class to standard output
				// before classification.
				System.out.println(line);
				
				// Element positions are fixed by the tuple layout, and the tree below reads
				// indexes up to 113, so it assumes at least 114 elements per tuple.
				ValidationTupleMaker val = new ValidationTupleMaker(line);
				
				System.out.println(val.getVector().elementAt(0));
				System.out.println("Result: "+val.getVector().elementAt(113));
				// The first four tests form a chain of flags, and the first element that is
				// exactly "true" decides the class. All four of these flags predict "yes", while
				// any other text, including "TRUE", falls through to the next test.
				if(val.getVector().elementAt(87).equals("true")){
					// Only the exact text "yes" counts as right here; any other expected value,
					// not just "no", is counted wrong.
					if(val.getVector().elementAt(113).equals("yes")){
						right++;
					}

					else{
						wrong++;
						// Report entry for this leaf; every leaf below uses the same format.
						wrongs+=val.getVector().elementAt(0)+" TeiresiasMotif1"+" line:1"+"\n";
					}

				}
				else if(val.getVector().elementAt(110).equals("true")){
					if(val.getVector().elementAt(113).equals("yes")){
						right++;
					}
					else{
						wrong++;
						wrongs+=val.getVector().elementAt(0)+" TeiresiasMotif24"+" line:3"+"\n";
					}

				}
				else if(val.getVector().elementAt(86).equals("true")){	
					if(val.getVector().elementAt(113).equals("yes")){
						right++;
					}
					else{
						wrong++;
						wrongs+=val.getVector().elementAt(0)+" Motif5"+" line:5"+"\n";
					}

				}
				else if(val.getVector().elementAt(93).equals("true")){	
					if(val.getVector().elementAt(113).equals("yes")){
						right++;
					}
					else{
						wrong++;
						wrongs+=val.getVector().elementAt(0)+" TeiresiasMotif7"+" line:7"+"\n";
					}

				}
				else if(Integer.parseInt(val.getVector().elementAt(74))<=0){			
					// Flags 111, 104 and 105 are checked in turn and each predicts "yes"; flags
					// 71, 83 and 82 lead to leaves that predict "no" or split on a threshold.
					if(val.getVector().elementAt(111).equals("true")){	
						if(val.getVector().elementAt(113).equals("yes")){
							right++;
						}
						else{
							wrong++;
							wrongs+=val.getVector().elementAt(0)+" TeiresiasMotif25"+" line:10"+"\n";
						}

					}
					else if(val.getVector().elementAt(104).equals("true")){	
						if(val.getVector().elementAt(113).equals("yes")){
							right++;
						}
						else{
							wrong++;
							wrongs+=val.getVector().elementAt(0)+" TeiresiasMotif18"+" line:12"+"\n";
						}

					}
					else if(val.getVector().elementAt(105).equals("true")){	
						if(val.getVector().elementAt(113).equals("yes")){
							right++;
						}
						else{
							wrong++;
							wrongs+=val.getVector().elementAt(0)+" TeiresiasMotif19"+" line:14"+"\n";
						}

					}
					else if(val.getVector().elementAt(71).equals("true")){	
						temp=val.getVector().elementAt(11);
						// Example: element 11 of "0.05" is at most 0.0567108, so the leaf predicts
						// "no"; "0.06" exceeds it and predicts "yes".
						if(Float.valueOf(temp)<=.0567108){
							if(val.getVector().elementAt(113).equals("no")){
								right++;
							}
							else{
								wrong++;
								wrongs+=val.getVector().elementAt(0)+" D"+" line:17"+"\n";
							}
						}
						else{
							if(val.getVector().elementAt(113).equals("yes")){
								right++;
							}
							else{
								wrong++;
								wrongs+=val.getVector().elementAt(0)+" D"+" line:18"+"\n";
							}
						}

					}
					else if(val.getVector().elementAt(83).equals("true")){	
						temp=val.getVector().elementAt(48);
						// A value of zero or below, such as "0" or "-0.5", predicts "yes"; a
						// positive value predicts "no".
						if(Float.valueOf(temp)<=0){
							if(val.getVector().elementAt(113).equals("yes")){
								right++;
							}
							else{
								wrong++;
								wrongs+=val.getVector().elementAt(0)+" YNterm"+" line:21"+"\n";
							}
						}
						else{
							if(val.getVector().elementAt(113).equals("no")){
								right++;
							}
							else{
								wrong++;
								wrongs+=val.getVector().elementAt(0)+" YNterm"+" line:22"+"\n";
							}
						}
					}
					else if(val.getVector().elementAt(82).equals("true")){	
						if(val.getVector().elementAt(113).equals("no")){
							right++;
						}
						else{
							wrong++;
							wrongs+=val.getVector().elementAt(0)+" Motif1"+" line:24"+"\n";
						}

					}
					else{
						// Default path when no flag matched: a chain of numeric thresholds, each
						// testing one element and then either deciding or descending further.
						temp=val.getVector().elementAt(39);
						if(Float.valueOf(temp)>0.06){
							if(val.getVector().elementAt(113).equals("no")){
								right++;
							}
							else{
								wrong++;
								wrongs+=val.getVector().elementAt(0)+" MNterm"+" line:26"+"\n";
							}
						}
						else{
							temp=val.getVector().elementAt(57);
							// Parsed as an integer; 2 or more predicts "no", while 1 or below
							// continues to element 62.
							if(Integer.parseInt(temp)>1){
								if(val.getVector().elementAt(113).equals("no")){
									right++;
								}
								else{
									wrong++;
									wrongs+=val.getVector().elementAt(0)+" numNLS2"+" line:28"+"\n";
								}
							}
							else{
								temp=val.getVector().elementAt(62);
								// Element 62 splits the rest: at most 4 continues to element 37,
								// above 4 goes to element 8.
								if(Integer.parseInt(temp)<=4){
									temp=val.getVector().elementAt(37);
									if(Float.valueOf(temp)>0.04){
										if(val.getVector().elementAt(113).equals("no")){
											right++;
										}
										else{
											wrong++;
											wrongs+=val.getVector().elementAt(0)+" KNterm"+" line:31"+"\n";
										}
									}
									else{
										temp=val.getVector().elementAt(13);
										if(Float.valueOf(temp)<=.034188){
											if(val.getVector().elementAt(113).equals("no")){
												right++;
											}
											else{
												wrong++;
												wrongs+=val.getVector().elementAt(0)+" F"+" line:33"+"\n";
											}
										}
										else{
											temp=val.getVector().elementAt(34);
											if(Float.valueOf(temp)<=.0227273){
												if(val.getVector().elementAt(113).equals("yes")){
													right++;
												}
												else{
													wrong++;
													wrongs+=val.getVector().elementAt(0)+" GNterm"+" line:35"+"\n";
												}
											}
											else{
												// Flag 72 is also tested in the positive-element-74
												// branch, where it predicts "yes" instead of "no".
												if(val.getVector().elementAt(72).equals("true")){
													if(val.getVector().elementAt(113).equals("no")){
														right++;
													}
													else{
														wrong++;
														wrongs+=val.getVector().elementAt(0)+" KKXX"+" line:37"+"\n";
													}
												}
												else{
													temp=val.getVector().elementAt(43);
													if(Float.valueOf(temp)>0.08){
														if(val.getVector().elementAt(113).equals("yes")){
															right++;
														}
														else{
															wrong++;
															wrongs+=val.getVector().elementAt(0)+" RNterm"+" line:39"+"\n";
														}
													}
													else{
														temp=val.getVector().elementAt(3);
														// Example: element 3 of "0.1" predicts "no", while
														// "0.2" predicts "yes".
														if(Float.valueOf(temp)<=.137168){
															if(val.getVector().elementAt(113).equals("no")){
																right++;
															}
															else{
																wrong++;
																wrongs+=val.getVector().elementAt(0)+" RKratio"+" line:41"+"\n";
															}
														}
														else{
															if(val.getVector().elementAt(113).equals("yes")){
																right++;
															}
															else{
																wrong++;
																wrongs+=val.getVector().elementAt(0)+" RKratio"+" line:42"+"\n";
															}

														}

													}
												}
											}
										}
									}
								}
								else{

									// Reached when element 62 parses above 4.
									temp=val.getVector().elementAt(8);
									if(Float.valueOf(temp)>.16){
										if(val.getVector().elementAt(113).equals("no")){
											right++;
										}					
										else{
											wrong++;
											wrongs+=val.getVector().elementAt(0)+" DE_Nterm_ratio"+" line:44"+"\n";
										}
									}
									else{
										temp=val.getVector().elementAt(14);
										// A value exactly equal to 0.0739979 takes this branch,
										// since the test is inclusive.
										if(Float.valueOf(temp)<=0.0739979){
											temp=val.getVector().elementAt(31);
											if(Float.valueOf(temp)<=0){
												if(val.getVector().elementAt(113).equals("yes")){
													right++;
												}
												else{
													wrong++;
													wrongs+=val.getVector().elementAt(0)+" DNterm"+" line:47"+"\n";
												}
											}
											else{
												temp=val.getVector().elementAt(20);
												if(Float.valueOf(temp)<=0.0285714){
													if(val.getVector().elementAt(113).equals("no")){
														right++;
													}
													else{
														wrong++;
														wrongs+=val.getVector().elementAt(0)+" N"+" line:49"+"\n";
													}
												}
												else{
													temp=val.getVector().elementAt(9);
													if(Float.valueOf(temp)<=0.0590842){
														if(val.getVector().elementAt(113).equals("no")){
															right++;
														}
														else{
															wrong++;
															wrongs+=val.getVector().elementAt(0)+" A"+" line:51"+"\n";
														}
													}
													else{
														temp=val.getVector().elementAt(17);
														if(Float.valueOf(temp)<=0.0660225){
															if(val.getVector().elementAt(113).equals("yes")){
																right++;
															}
															else{
																wrong++;
																wrongs+=val.getVector().elementAt(0)+" K"+" line:53"+"\n";
															}
														}
														else{
															temp=val.getVector().elementAt(53);
															// Example: "3" predicts "yes" and "4" predicts "no".
															if(Integer.parseInt(temp)<=3){
																if(val.getVector().elementAt(113).equals("yes")){
																	right++;
																}
																else{
																	wrong++;
																	wrongs+=val.getVector().elementAt(0)+" NumberNglySites"+" line:55"+"\n";
																}
															}
															else{
																if(val.getVector().elementAt(113).equals("no")){
																	right++;
																}
																else{
																	wrong++;
																	wrongs+=val.getVector().elementAt(0)+" NumberNglySites"+" line:56"+"\n";
																}
															}
														}
													}
												}
											}

										}
										else{
											// When element 14 is above 0.0739979, element 22 alone
											// decides.
											temp=val.getVector().elementAt(22);
											if(Float.valueOf(temp)<=0.0295728){
												if(val.getVector().elementAt(113).equals("yes")){
													right++;
												}
												else{
													wrong++;
													wrongs+=val.getVector().elementAt(0)+" Q"+" line:58"+"\n";
												}
											}
											else{
												if(val.getVector().elementAt(113).equals("no")){
													right++;
												}
												else{
													wrong++;
													wrongs+=val.getVector().elementAt(0)+" Q"+" line:59"+"\n";
												}
											}

										}
									}
								}
							}
						}						
					}
				}
				else{
					// Entered when element 74 parses above 0; flag 72 is checked first and
					// predicts "yes".
					if(val.getVector().elementAt(72).equals("true")){	
						if(val.getVector().elementAt(113).equals("yes")){
							right++;
						}
						else{
							wrong++;
							wrongs+=val.getVector().elementAt(0)+" KKXX"+" line:61"+"\n";
						}

					}
					else{		
						temp=val.getVector().elementAt(1);
						// Example: element 1 of "0.3" goes on to element 48, while "0.4" goes to
						// element 44.
						if(Float.valueOf(temp)<=0.335973){
							temp=val.getVector().elementAt(48);
							// This is the same element 48 as in the flag-83 leaf, but here a value
							// above .06 predicts "yes".
							if(Float.valueOf(temp)>.06){
								if(val.getVector().elementAt(113).equals("yes")){
									right++;
								}
								else{
									wrong++;
									wrongs+=val.getVector().elementAt(0)+" YNterm"+" line:64"+"\n";
								}
							}
							else{
								temp=val.getVector().elementAt(53);
								// Element 53 at most 2 leads through flags 73 and 77 and then
								// element 62; above 2 leads to element 63.
								if(Integer.parseInt(temp)<=2){
									if(val.getVector().elementAt(73).equals("true")){
										if(val.getVector().elementAt(113).equals("no")){
											right++;
										}
										else{
											wrong++;
											wrongs+=val.getVector().elementAt(0)+" XXRR"+" line:67"+"\n";
										}
									}
									else{
										if(val.getVector().elementAt(77).equals("true")){
											if(val.getVector().elementAt(113).equals("yes")){
												right++;
											}
											else{
												wrong++;
												wrongs+=val.getVector().elementAt(0)+" anc"+" line:69"+"\n";
											}
										}
										else{
											temp=val.getVector().elementAt(62);
											// Zero or below predicts "no"; any positive count
											// predicts "yes".
											if(Integer.parseInt(temp)<=0){
												if(val.getVector().elementAt(113).equals("no")){
													right++;
												}
												else{
													wrong++;
													wrongs+=val.getVector().elementAt(0)+" numYXXhydro"+" line:71"+"\n";
												}
											}
											else{
												if(val.getVector().elementAt(113).equals("yes")){
													right++;
												}
												else{
													wrong++;
													wrongs+=val.getVector().elementAt(0)+" numYXXhydro"+" line:72"+"\n";
												}
											}
										}
									}
								}					
								else{
									temp=val.getVector().elementAt(63);
									// Example: "2" predicts "yes", while "1" or "0" moves on to
									// element 40.
									if(Integer.parseInt(temp)>1){
										if(val.getVector().elementAt(113).equals("yes")){
											right++;
										}
										else{
											wrong++;
											wrongs+=val.getVector().elementAt(0)+" numSXER_like"+" line:74"+"\n";
										}
									}
									else{
										temp=val.getVector().elementAt(40);
										if(Float.valueOf(temp)<=.0227273){
											if(val.getVector().elementAt(113).equals("no")){
												right++;
											}
											else{
												wrong++;
												wrongs+=val.getVector().elementAt(0)+" NNterm"+" line:76"+"\n";
											}
										}
										else{
											temp=val.getVector().elementAt(32);
											if(Float.valueOf(temp)<=0.06){
												if(val.getVector().elementAt(113).equals("yes")){
													right++;
												}
												else{
													wrong++;
													wrongs+=val.getVector().elementAt(0)+" ENterm"+" line:78"+"\n";
												}
											}
											else{
												if(val.getVector().elementAt(113).equals("no")){
													right++;
												}
												else{
													wrong++;
													wrongs+=val.getVector().elementAt(0)+" ENterm"+" line:79"+"\n";
												}
											}
										}
									}
								}
							}
						}					
						else{
							temp=val.getVector().elementAt(44);
							// Example: element 44 of "0.1" predicts "no" and "0.2" predicts "yes".
							if(Float.valueOf(temp)<=.12){
								if(val.getVector().elementAt(113).equals("no")){
									right++;
								}
								else{
									wrong++;
									wrongs+=val.getVector().elementAt(0)+" SNterm"+" line:81"+"\n";
								}
							}
							else{
								if(val.getVector().elementAt(113).equals("yes")){
									right++;
								}
								else{
									wrong++;
									wrongs+=val.getVector().elementAt(0)+" SNterm"+" line:82"+"\n";
								}
							}
						}
					}
				}

			}//end of while

			
			// The second argument, when given, replaces the default results path; this point is
			// reached only if every line was classified without an exception.
			PrintWriter out=new PrintWriter(new BufferedWriter(new FileWriter(args.length > 1 ? args[1] : "Z:/researcher/Java_Projects/MySQL/sql/AttributeValueGenerator/javaTrees/exp8-Results.txt")));
			out.println("There were "+count+" validation proteins.");
			// Percentages use right+wrong as the divisor, with float division: 30 right and 10
			// wrong gives 75.0% and 25.0%. With an empty input both counts are 0 and the float
			// division prints NaN.
			out.println("Right ones: "+right*100f/(right+wrong)+"%");
			out.println("Wrong ones: "+wrong*100f/(right+wrong)+"%");
			out.println("Wrongly classified proteins:");
			// Each entry in wrongs already ends with a newline, so println leaves one blank line
			// at the end.
			out.println(wrongs);
			// Closing flushes the buffered writer; without it the buffered text might never reach
			// the file.
			out.close();

		}
		catch (Exception e) {
			// Any failure in the loop, such as a number that does not parse, lands here. The trace
			// is printed, and no results file is written because the writer is created only after
			// the loop.
			e.printStackTrace();
		}
		finally {
			// br stays null if the file could not be opened; close can still throw here, which
			// main declares.
			if (br != null) {
				br.close();
			}
		}

	}
}
