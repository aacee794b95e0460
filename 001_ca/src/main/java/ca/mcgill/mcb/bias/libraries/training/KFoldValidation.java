package ca.mcgill.mcb.bias.libraries.training;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

/**
 * A class to perform k-fold validation on lists of data
 *
 */
public class KFoldValidation {
    /**
     * The data to use
     */
    List data;

    /**
     * The number of folds to use in the calculations
     */
    int k;

    /**
     * Constructor
     * @param items The list of training data
     * @param folds The number of folds to use in the calculation.
     */
    public KFoldValidation( List items, int folds){
        // The list is kept by reference, not copied, so later changes to it show up in every fold.
        this.k = folds;
        data = items;
    }

    /**
     * Constructor. This constructor has the added benefit that it will randomize the data
     * @param items The list of training data
     * @param folds The number of folds to use.
     * @param repeats The number of times to repeat the randomization
     */
    public KFoldValidation(List items, int folds, int repeats){
        // Unlike the two-argument constructor, this one works on a shuffled copy and leaves the
        // caller's list untouched.
        this.k = folds;
        Object[] shuffled = randomize(items, repeats);
        data = new ArrayList();
        for(int i = 0; i < shuffled.length; i++){
            data.add(shuffled[i]);
        }
    }

    /**
     * Randomizes the data
     * @param c The data to randomize
     * @param repeats The number of times to repeat the randomization
     * @return The randomized array of objects.
     */
    private Object[] randomize(Collection c, int repeats){
        Object[] arr = c.toArray();
        Random rand = new Random();
        // With repeats of zero or less the order is unchanged. Random is unseeded, so the folds
        // differ between runs.
        while(repeats-- > 0){
            for(int index = 0; index < arr.length; index++){
                // Each pass swaps every position with a random position anywhere in the array,
                // possibly itself.
                int num = rand.nextInt(arr.length);
                Object tmp = arr[num];
                arr[num] = arr[index];
                arr[index] = tmp;
            }
        }
        return arr;
    }

    /**
     * Gets the test set based on which iteration of the cross validation we are on
     * @param iteration The iteration of cross validation
     * @return The test set for this iteration
     */
    public List getTestSet(int iteration){
        double clusterRatio = (double)data.size() / (double)k;
        // Fold size is rounded down, so the leftover items only ever land in training sets. For
        // example, 10 items and k = 3 give folds of 3: iteration 2 tests indices 6..8, and index 9
        // is never tested.
        int clusterSize = (int) clusterRatio;
        // iteration must be in 0..k-1, otherwise data.get runs past the end.
        int clusterStart = iteration * clusterSize;
        List testSet = new ArrayList();
        for(int i = 0; i < clusterSize; i++){
            testSet.add( data.get( i + clusterStart));
        }
        System.out.println("returning test set of size: " + testSet.size());
        return testSet;
    }

    /**
     * Gets the training set based on which iteration of the k-fold validation we are on
     * @param iteration The iteration of cross validation
     * @return The training set for this iteration
     */
    public List getTrainingSet(int iteration){
        double clusterRatio = (double)data.size() / (double)k;
        int clusterSize = (int) clusterRatio;
        int clusterStart = iteration * clusterSize;
        List trainingSet = new ArrayList();
        // Training set is everything before the test block plus everything after it, in list
        // order.
        for(int i = 0; i < clusterStart; i++){
            trainingSet.add(data.get(i));
        }
        for( int i = clusterStart + clusterSize; i < data.size(); i++){
            trainingSet.add(data.get(i));
        }
        System.out.println("Returning training set of size: " + trainingSet.size());
        return trainingSet;
    }

    /**
     * Gets the all of the data
     * @return The list of all of the data
     */
    public List getAllData(){
        return this.data;
    }

    /**
     * Gets the size of the test data cluster
     * @return The number of data points in a test data cluster
     */
    public int clusterSize() {
        // Integer division matches the rounding-down used for the folds above.
        return data.size() / k;
    }
}
