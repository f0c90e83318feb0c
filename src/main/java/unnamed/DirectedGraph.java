package unnamed;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * This class is a graph data structure where each node has an ordered list of outgoing edges.
 *
 * @param <T> the type for the nodes added to the graph
 */
public final class DirectedGraph<T> {
    public final Pools.Pool<ArrayList<T>> listPool = new Pools.SimplePool<>(10);
    public final SimpleArrayMap<T, ArrayList<T>> adjacencyMap = new SimpleArrayMap<>();
    public final ArrayList<T> sortedResult = new ArrayList<>();
    // Reused across calls to topologicalSort.
    public final HashSet<T> visited = new HashSet<>();

    /**
     * Adds the given {@code node} as a node of the graph.
     */
    public void addNode(T node) {
        // New nodes map to null; an edge list is obtained only on the first addEdge.
        if (!adjacencyMap.containsKey(node)) {
            adjacencyMap.put(node, null);
        }
    }

    /**
     * Returns {@code true} if this graph contains the given {@code node}; {@code false} otherwise.
     */
    public boolean containsNode(T node) {
        return adjacencyMap.containsKey(node);
    }

    /**
     * Adds the given {@code edge} to the graph. Both {@code node} and {@code edge} must already be
     * present.
     */
    public void addEdge(T node, T edge) {
        if (!adjacencyMap.containsKey(node) || !adjacencyMap.containsKey(edge)) {
            throw new IllegalArgumentException("All nodes must be present in the graph before"
                    + " being added as an edge");
        }
        ArrayList<T> outgoingEdges = adjacencyMap.get(node);
        if (outgoingEdges == null) {
            outgoingEdges = obtainList();
            adjacencyMap.put(node, outgoingEdges);
        }
        // Duplicates are not checked, so adding the same edge twice stores it twice.
        outgoingEdges.add(edge);
    }

    /**
     * May return null for a node with no outgoing edges.
     */
    public List getEdges(T node) {
        return adjacencyMap.get(node);
    }

    /**
     * Removes all values in the graph
     */
    public void clear() {
        // Edge lists go back to the pool before the map is emptied, so later addEdge calls can
        // reuse them.
        final int N = adjacencyMap.size();
        for (int i = 0; i < N; i++) {
            final ArrayList<T> edges = adjacencyMap.valueAt(i);
            if (edges != null) {
                recycleList(edges);
            }
        }
        adjacencyMap.clear();
    }

    /**
     * Returns all nodes that have a directed edge to the given {@code node}.
     */
    public List<T> getPredecessors(T node) {
        List<T> predecessors = null;
        final int N = adjacencyMap.size();
        for (int i = 0; i < N; i++) {
            final ArrayList<T> edges = adjacencyMap.valueAt(i);
            if (edges != null && edges.contains(node)) {
                if (predecessors == null) {
                    predecessors = new ArrayList<>();
                }
                predecessors.add(adjacencyMap.keyAt(i));
            }
        }
        // Returns null, not an empty list, when no node points to the given node.
        return predecessors;
    }

    /**
     * Performs topological sort of the graph and returns the cached list of result. Note that
     * calling this method will discard the results of the previous call to topological sort.
     *
     * Throws if the graph contains cyclic dependencies.
     *
     * @return a re-usable ArrayList with the sorted nodes
     */
    public ArrayList<T> topologicalSort() {
        // The same list is returned on every call, so callers must copy it to keep a result. Each
        // node comes after the nodes it points to: with A→B and B→C the result is [C, B, A].
        sortedResult.clear();
        visited.clear();
        final int size = adjacencyMap.size();

        for (int i = 0; i < size; i++) {
            visit(adjacencyMap.keyAt(i), sortedResult, visited);
        }

        return sortedResult;
    }

    /**
     * A helper method of {@link #topologicalSort()} to visit a {@code node} in order to perform
     * topological sort.
     */
    public final void visit(T node, ArrayList<T> result, HashSet<T> visited) {
        // This check is a linear scan of the result, so the whole sort is quadratic in the number
        // of nodes.
        if (result.contains(node)) {
            return;
        }
        // visited holds only the current path, so reaching an already finished node by another
        // path is caught above and is not reported as a cycle.
        if (visited.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visited.add(node);
        final ArrayList<T> outgoingEdges = adjacencyMap.get(node);
        if (outgoingEdges != null) {
            final int edgeSize = outgoingEdges.size();
            for (int i = 0; i < edgeSize; i++) {
                final T out = outgoingEdges.get(i);
                visit(out, result, visited);
            }
        }
        // Removing the node here keeps visited limited to the current path.
        visited.remove(node);
        result.add(node);
    }

    public final ArrayList<T> obtainList() {
        ArrayList<T> result = listPool.acquire();
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    /**
     * The list is cleared before pooling so that obtainList always hands out an empty list.
     */
    public final void recycleList(ArrayList<T> list) {
        list.clear();
        listPool.release(list);
    }

    /**
     * Checks and returns true if the provided node has an incoming edge.
     *
     */
    public boolean hasIncomingEdge(T node) {
        // Scans every node's edge list, so the cost grows with the total number of edges.
        final int size = adjacencyMap.size();
        for (int i = 0; i < size; i++) {
            ArrayList<T> incomingEdges = adjacencyMap.valueAt(i);
            if (incomingEdges != null && incomingEdges.contains(node)) {
                return true;
            }
        }
        return false;
    }
}
