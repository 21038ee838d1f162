/*
 * Works on Swing trees whose nodes are matched only by their toString labels. It copies nodes into
 * a target tree at alphabetical positions and skips labels that are already present. It flattens a
 * root with three levels below it into nested maps, and it rebuilds such a tree from those maps,
 * optionally sorted. Equal labels in different places count as the same node. m_treeNode is state
 * kept between calls to getNodeInSelectedTree.
 */
package com.talvazo.neoems.client.useradmin;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class SortableTreeManipulator  {

	/**
	 * Holds the last match found by getNodeInSelectedTree and is never reset between calls.
	 */
	private TreeNode m_treeNode = null;
	
	/**
	 * Copies each child of node under parentNodeToAdd as a new node that holds only its label,
	 * then recurses into children that are not leaves. When masterEMSs is given, each label
	 * actually added is appended to it followed by ", ".
	 */
	public void addChildNodes(DefaultMutableTreeNode node, DefaultMutableTreeNode parentNodeToAdd, StringBuffer masterEMSs) {
		int childCount = node.getChildCount();
		for (int i=0; i<childCount; i++) {
			DefaultMutableTreeNode child = (DefaultMutableTreeNode)node.getChildAt(i);
			DefaultMutableTreeNode theNodeToAdd = new DefaultMutableTreeNode(child.toString());
			// The search covers the whole subtree under parentNodeToAdd, including its own label,
			// and not just its direct children.
			if (!existsInSelectedTree(child.toString(), parentNodeToAdd)){
				parentNodeToAdd.insert(theNodeToAdd, getInsertingIndex(parentNodeToAdd, theNodeToAdd));
				if (masterEMSs != null) {
					masterEMSs.append(theNodeToAdd.toString() + ", ");
				}				
			}
			if (!child.isLeaf()){
				// A skipped child was never inserted, so its new node has no parent; the recursion
				// then continues under the existing node with that label.
				if (theNodeToAdd.getParent() == null){
					theNodeToAdd = (DefaultMutableTreeNode)getNodeInSelectedTree(child.toString(), parentNodeToAdd);
				}
				addChildNodes(child, theNodeToAdd, masterEMSs);
			}
		}
	}
	
	/**
	 * Sorts the new label together with the sibling labels and returns its position. Example:
	 * siblings "a" and "c" with new label "b" give 1. With a duplicate label, indexOf returns the
	 * first match.
	 */
	public int getInsertingIndex(TreeNode theParent, TreeNode childToInsert){
		Vector nodeNames = new Vector();
		nodeNames.addElement(childToInsert.toString());
		int childCount = theParent.getChildCount();
		for (int i = 0; i < childCount; i++){
			nodeNames.addElement(theParent.getChildAt(i).toString());
		}
		Collections.sort(nodeNames);
		return nodeNames.indexOf(childToInsert.toString());
	}
	
	/**
	 * Depth-first search that checks the node's own label before its children.
	 */
	public boolean existsInSelectedTree(String childToCheck, TreeNode node){

		if(node.toString().equals(childToCheck))
		{
			return true;
		}
		if (node.isLeaf()){
			return false;
		}
		int childCount = node.getChildCount();
		for (int i=0; i<childCount; i++){
			if(existsInSelectedTree(childToCheck, node.getChildAt(i))){
				return true;
			}
		}
		return false;	
	}
	
	/**
	 * Walks the entire subtree without stopping early, so the last match in pre-order wins. With
	 * no match, it returns whatever m_treeNode held from an earlier call.
	 */
	public TreeNode getNodeInSelectedTree(String childToCheck, TreeNode node){
		if(node.toString().equals(childToCheck)){
			m_treeNode = node;
		}
		int childCount = node.getChildCount();
		for (int i=0; i<childCount; i++){
			getNodeInSelectedTree(childToCheck, node.getChildAt(i));
		}
		return m_treeNode;	
	}
	
	/**
	 * collapsedTree maps each second-level label to either null or a HashMap of third-level
	 * labels, each mapping to null or a Vector of String leaf labels. Null entries become leaf
	 * nodes under the fixed root "RS EMS".
	 */
	public DefaultMutableTreeNode getBuiltTreeNode(HashMap collapsedTree, boolean isSorted){
		Vector NEs = null;
		DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode("RS EMS");
		DefaultMutableTreeNode subEMSNode = null; 		
		DefaultMutableTreeNode NENode = null;		
		DefaultMutableTreeNode NNode = null;
		HashMap mapTmp = null;
		Iterator itr; 
		// HashMap key order is unspecified, so only the sorted path gives a predictable child
		// order.
		if (isSorted){
			itr = getSortedIterator(collapsedTree.keySet().iterator());			
		} else{
			itr = collapsedTree.keySet().iterator();			
		}
		while (itr.hasNext()){
			String tmp = (String)itr.next();
			subEMSNode = new DefaultMutableTreeNode(tmp);
			treeNode.add(subEMSNode);
			treeNode.getPath();
			mapTmp = (HashMap)collapsedTree.get(tmp);
			if (mapTmp != null){
				Iterator itr2;
				if (isSorted){
					itr2 = getSortedIterator(mapTmp.keySet().iterator());	
				} else{
					itr2 = mapTmp.keySet().iterator();	
				}				
				while (itr2.hasNext()){
					String tmp2 = (String)itr2.next();
					NENode = new DefaultMutableTreeNode(tmp2);
					subEMSNode.add(NENode);
					NEs = (Vector)mapTmp.get(tmp2);
					if (NEs != null){
						if (isSorted){
							// getSortedVector sorts in place, so the Vector stored in the caller's
							// map is reordered as well.
							NEs = getSortedVector(NEs);
						}
						for (int i=0; i<NEs.size(); i++){
							NNode = new DefaultMutableTreeNode((String)NEs.elementAt(i));
							NENode.add(NNode);
						}
					}
				}
			}
		}
		return treeNode;
	}

	private Iterator getSortedIterator(Iterator keySet) {
		Vector tmpVect = new Vector();
		while (keySet.hasNext()){
			tmpVect.addElement(keySet.next());
		}
		Vector sortedVect = getSortedVector(tmpVect);
		return new SortedIterator(sortedVect);		
	}
    
    /*
     * Iterates over an already sorted vector; remove() does nothing.
     */
    private class SortedIterator implements Iterator{
    	private Vector data;
    	/**
    	 * Position of the next element; next does no bounds check and relies on the caller
    	 * checking hasNext first.
    	 */
    	private int currentIndex = 0;
    	private int size;
    	SortedIterator(Vector data){
    		this.data = data;
    		this.size = data.size();
    	}
		public boolean hasNext() {
			if (this.currentIndex < size)
				return true;
			else return false;
		}
		public void remove() {
			// NOP
			
		}
		public Object next() {
			return data.elementAt(this.currentIndex++);
		}
    }

    /*
     * a simple sorter using the Collections.sort routine
     */
	private Vector getSortedVector(Vector vectorTmp) {
		// All elements must be mutually comparable (Strings here), or Collections.sort throws
		// ClassCastException.
		Collections.sort(vectorTmp);
		return vectorTmp;
	}
	
	
	/**
	 * Reads exactly three levels below startingNode into the shape that getBuiltTreeNode takes,
	 * and ignores deeper levels. A leaf startingNode yields an empty map.
	 */
	public HashMap getCollapsedTreeNodes(DefaultMutableTreeNode startingNode){
		HashMap collapsedTree = new HashMap();
		if (!startingNode.isLeaf()){
			int childCount = startingNode.getChildCount();
			for (int i=0; i<childCount; i++){
				TreeNode child = startingNode.getChildAt(i);
				if (!child.isLeaf()){
					int NECount = child.getChildCount();
					HashMap NEs = new HashMap();
					for (int j=0; j<NECount; j++){
						TreeNode NE = child.getChildAt(j);
						if (!NE.isLeaf()){
							int ncount = NE.getChildCount();
							Vector ns = new Vector();
							for(int k=0; k<ncount; k++){
								TreeNode n = NE.getChildAt(k);
								ns.addElement(n.toString());
							}	
							NEs.put(NE.toString(), ns);
						} else{
							NEs.put(NE.toString(), null);
						}
					}
					collapsedTree.put(child.toString(), NEs);
				}else{
					// A second-level leaf is stored with a null value, which getBuiltTreeNode
					// turns back into a leaf.
					collapsedTree.put(child.toString(), null);
				}
			}
		}
		return collapsedTree;
	}
	
}
